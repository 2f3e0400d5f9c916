/*
 * Gives the GPRS button its pressed and released images and restarts the top-up type activity's
 * idle timer when released.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ToUpTypeGprsTouchListener implements View.OnTouchListener {
	final ChargeToUpTypeActivity activity;

	ToUpTypeGprsTouchListener(ChargeToUpTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_gprs_down));
			break;
		// Cancel restores the image without touching the timer.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_gprs_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_gprs_up));
			activity.startIdleTimer();
			break;
		}
		// Consumes every event.
		return true;
	}
}

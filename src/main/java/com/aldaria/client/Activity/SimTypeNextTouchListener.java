/*
 * Shows buttonnumbers images on the next button when pressed and released, and restarts the SIM
 * type activity's idle timer on release.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SimTypeNextTouchListener implements View.OnTouchListener {
	final ChargeSimTypeActivity activity;

	SimTypeNextTouchListener(ChargeSimTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.buttonnumbers_down));
			break;
		// Cancel only restores the image.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.buttonnumbers_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.buttonnumbers_up));
			activity.startIdleTimer();
			break;
		}
		// Returning true consumes every event, including unhandled moves.
		return true;
	}
}

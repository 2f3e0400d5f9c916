/*
 * Gives the top-up button its pressed and released images and restarts the activity's idle timer
 * when the press ends.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SelectTypeTopUpTouchListener implements View.OnTouchListener {
	final ChargePanelSelectTypeActivity activity;

	SelectTypeTopUpTouchListener(ChargePanelSelectTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only down, cancel and up are handled; moves keep the current image.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.topup_charge_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.topup_charge_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.topup_charge_up));
			activity.startIdleTimer();
			break;
		}
		// Consumes all events.
		return true;
	}
}

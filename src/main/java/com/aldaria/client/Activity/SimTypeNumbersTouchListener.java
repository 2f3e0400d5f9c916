/*
 * Touch-down shows the pressed image; on release each number button returns to its up image and
 * calls hideSmsButton on the SIM type activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the SIM-type number buttons. It shares the buttonnumbers drawables.
 */
final class SimTypeNumbersTouchListener implements View.OnTouchListener {
	final ChargeSimTypeActivity activity;

	SimTypeNumbersTouchListener(ChargeSimTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.buttonnumbers_down));
			break;
		// A cancelled gesture resets the image without calling the activity.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.buttonnumbers_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.buttonnumbers_up));
			activity.hideSmsButton();
			break;
		}
		// Consumes every event.
		return true;
	}
}

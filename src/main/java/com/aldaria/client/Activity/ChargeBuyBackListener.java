/*
 * Drives the back button of the ChargeBuy screen: down shows the pressed image, cancel and up
 * restore the released one, and up calls close on the activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/** Handles events for "back" button in ChargeBuy inquiry panel */
final class ChargeBuyBackListener implements View.OnTouchListener {

	final ChargeBuyActivity activity;

	/** Constructor */
	ChargeBuyBackListener(final ChargeBuyActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, android.view.MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			activity.close();
			break;
		}
		// Returning true claims every event, so this listener alone decides what the touch does.
		return true;
	};
}

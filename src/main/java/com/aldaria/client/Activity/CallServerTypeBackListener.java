/*
 * Drives the back button of the configuration screen: the down image shows while pressed, the up
 * image returns on cancel or release, and release calls hideSmsButton on the activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/** Handles events for (Back) button in configuration panel */
final class CallServerTypeBackListener implements View.OnTouchListener {

	final CallServerTypeActivity activity;

	/** Constructor */
	CallServerTypeBackListener(final CallServerTypeActivity activity) {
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
		// Cancel only restores the image; the activity is told nothing unless the gesture ends in
		// a release.
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			activity.hideSmsButton();
			break;
		}
		return true;
	};
}

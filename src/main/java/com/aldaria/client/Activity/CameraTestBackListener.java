/*
 * Drives the back button of the camera scan screen: pressed and released images swap on down,
 * cancel and up, and release hands the activity to the static closeActivity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class CameraTestBackListener implements View.OnTouchListener {

	final CameraTestActivity activity;

	/** Constructor */
	CameraTestBackListener(final CameraTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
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
			// Runs only on release, after the up image is set.
			CameraTestActivity.closeActivity(activity);
			break;
		}
		return true;
	}
}

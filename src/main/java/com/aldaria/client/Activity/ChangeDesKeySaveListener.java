/*
 * Drives the save button of the ChangeDesKey screen, swapping pressed and released images and,
 * when the touch is released, passing the activity to the static saveKey.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/** Handles events for "Save" button in ChangeDesKey panel */
final class ChangeDesKeySaveListener implements View.OnTouchListener {

	final ChangeDesKeyActivity activity;

	/** Constructor */
	ChangeDesKeySaveListener(final ChangeDesKeyActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, android.view.MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_save_down));
			break;
		// Cancel restores the image only, so a press interrupted by the system or a parent view
		// never reaches saveKey.
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_save_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_save_up));
			ChangeDesKeyActivity.saveKey(activity);
			break;
		}
		return true;
	};
}

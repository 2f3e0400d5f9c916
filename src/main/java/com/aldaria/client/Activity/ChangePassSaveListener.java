/*
 * Drives the save button of the change-password screen, swapping pressed and released images and
 * calling the static changePassword on release.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/** Handles events for Save button in change password panel */
final class ChangePassSaveListener implements View.OnTouchListener {

	final ChangePassActivity activity;

	/** Constructor */
	ChangePassSaveListener(final ChangePassActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, android.view.MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_save_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_save_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_save_up));
			// Any exception from changePassword is caught and its stack trace printed, so it never
			// leaves this touch callback and the event is still consumed.
			try {
				ChangePassActivity.changePassword(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return true;
	};
}

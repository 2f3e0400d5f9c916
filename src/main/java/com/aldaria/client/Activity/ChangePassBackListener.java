/*
 * Drives the back button of the change-password screen: the pressed image shows on down, the
 * released one returns on cancel or up, and up calls the static closeActivity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/** Handles events for Back button in change password panel */
final class ChangePassBackListener implements View.OnTouchListener {

	final ChangePassActivity activity;

	/** Constructor */
	ChangePassBackListener(final ChangePassActivity activity) {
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
			// The up image is set before closing so the button is left in its released state.
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			ChangePassActivity.closeActivity(activity);
			break;
		}
		return true;
	};

}

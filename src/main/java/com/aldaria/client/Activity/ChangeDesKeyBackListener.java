/*
 * Drives the back button of the ChangeDesKey screen: down shows the pressed image, cancel and up
 * restore the released one, and up passes the activity to the static closeActivity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/** Handles events for (Back) button in ChangeDesKey panel */
final class ChangeDesKeyBackListener implements View.OnTouchListener {

	final ChangeDesKeyActivity activity;

	/** Constructor */
	ChangeDesKeyBackListener(final ChangeDesKeyActivity activity) {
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
			ChangeDesKeyActivity.closeActivity(activity);
			break;
		}
		// Returning true keeps the whole gesture with this listener and keeps any click listener
		// on the view from firing.
		return true;
	};

}

/*
 * Drives the save button of the configuration screen, showing the down image while pressed and the
 * up image afterwards, and on release passing the activity to the static saveCallType.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/** Handles Save button events in configuration panel */
final class CallServerTypeSaveListener implements View.OnTouchListener {

	final CallServerTypeActivity activity;

	/** Constructor */
	CallServerTypeSaveListener(final CallServerTypeActivity activity) {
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
			CallServerTypeActivity.saveCallType(activity); // "Save" button pressed
			break;
		}
		// Consuming every event means no click listener on this view ever fires; the save runs
		// only from the release case above.
		return true;
	};
}

/*
 * Touch handler for the version row of SettingsActivity. Press and cancel switch the row image.
 * Release restores the up image and has the activity show its version.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SettingsVersionTouchListener implements View.OnTouchListener {

	final SettingsActivity activity;

	SettingsVersionTouchListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_version_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_version_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_version_up));
			activity.showVersion();
		}
		// Returning true consumes every event, so the view's built-in click logic never runs.
		return true;
	}
}

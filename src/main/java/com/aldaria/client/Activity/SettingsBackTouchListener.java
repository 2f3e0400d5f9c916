/*
 * Touch handler for the back row of SettingsActivity. Press and cancel switch between the down and
 * up images. Release restores the up image and calls the activity's goBack().
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SettingsBackTouchListener implements View.OnTouchListener {

	final SettingsActivity activity;

	SettingsBackTouchListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_up));
			activity.goBack();
		}
		// Returning true consumes every event, so the view's own click handling does not also
		// fire.
		return true;
	}
}

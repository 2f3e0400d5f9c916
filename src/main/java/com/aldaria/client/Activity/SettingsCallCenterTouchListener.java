/*
 * Touch handler for the call-center row of SettingsActivity. Press and cancel switch the row
 * image. Release restores the up image and has the activity show the call-center screen.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SettingsCallCenterTouchListener implements View.OnTouchListener {

	final SettingsActivity activity;

	SettingsCallCenterTouchListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_callcenter_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_callcenter_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_callcenter_up));
			activity.showCallCenter();
		}
		// Returning true consumes the whole gesture, so the view's built-in click logic is
		// skipped.
		return true;
	}
}

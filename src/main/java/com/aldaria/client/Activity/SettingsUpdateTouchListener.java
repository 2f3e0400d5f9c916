/*
 * Touch handler for the update row of SettingsActivity. Press and cancel switch between the down
 * and up images. Release restores the up image, runs the update check and disables the row.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class SettingsUpdateTouchListener implements View.OnTouchListener {

	final SettingsActivity activity;

	SettingsUpdateTouchListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_update_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_update_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_update_up));
			// The check starts before the row is disabled. A disabled view passes no further
			// touches here, so only one check runs until the row is re-enabled elsewhere.
			activity.checkForUpdate();
			((Button)v).setEnabled(false);
			
		}
		return true;
	}
}

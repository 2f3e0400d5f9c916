/*
 * Touch handler for the Farsi settings row of SettingsActivity. Press and cancel switch between
 * the down and up images. Release restores the up image and opens the Farsi settings.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SettingsFarsiTouchListener implements View.OnTouchListener {

	final SettingsActivity activity;

	SettingsFarsiTouchListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.farsi_setting_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.farsi_setting_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.farsi_setting_up));
			activity.openFarsiSettings();
		}
		// Returning true consumes every event, so no separate click listener on the view fires.
		return true;
	}
}

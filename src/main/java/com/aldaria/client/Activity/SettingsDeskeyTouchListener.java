/*
 * Touch handler for the deskey row of SettingsActivity. Press and cancel switch the row image.
 * Release restores the up image and passes the activity to the static
 * SettingsActivity.changeDeskey.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SettingsDeskeyTouchListener implements View.OnTouchListener {

	final SettingsActivity activity;

	SettingsDeskeyTouchListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_deskey_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_deskey_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_deskey_up));
			// The static helper is given the activity explicitly instead of being called as an
			// instance method.
			SettingsActivity.changeDeskey(activity);
		}
		return true;
	}
}

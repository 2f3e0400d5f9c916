/*
 * Touch handler for the font-size row of SettingsActivity. Press and cancel switch between the
 * down and up images. Release restores the up image and opens the font-size settings.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SettingsFontSizeTouchListener implements View.OnTouchListener {

	final SettingsActivity activity;

	SettingsFontSizeTouchListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_font_size_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_font_size_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_font_size_up));
			activity.openFontSizeSettings();
		}
		// Returning true consumes every event, so the view's own click handling does not also
		// fire.
		return true;
	}
}

/*
 * Touch handler for the password-change row of SettingsActivity. Press and cancel switch the row
 * image. Release starts the password change and then disables the row.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class SettingsPassChangeTouchListener implements View.OnTouchListener {

	final SettingsActivity activity;

	SettingsPassChangeTouchListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_passchange_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_passchange_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_passchange_up));
			// The change runs before the row is disabled. After that, the row delivers no more
			// touches to this listener until other code re-enables it, so the change cannot be
			// started twice.
			SettingsActivity.changePassword(activity);
			((Button)v).setEnabled(false);
			
		}
		return true;
	}
}

/*
 * Shared help button handler for any BaseActivity. The button_help pressed drawable shows during a
 * touch, the released one returns on up or cancel, and only an up calls openHelp.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class HelpTouchListener implements View.OnTouchListener {

	final BaseActivity activity;

	HelpTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_help_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_help_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_help_up));
			activity.openHelp();
			break;
		}
		// True is returned for all actions, including ones the switch ignores.
		return true;
	}
}

/*
 * Shared exit button handler for any BaseActivity that switches between the button_exit2 pressed
 * and released drawables. When the touch is released, it calls the screen's closeActivity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ExitTouchListener implements View.OnTouchListener {
	final BaseActivity activity;

	ExitTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_exit2_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_exit2_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_exit2_up));
			activity.closeActivity();
			break;
		}
		// Claiming the gesture at ACTION_DOWN is what lets the up event arrive here.
		return true;
	}
}

/*
 * Shared SMS button handler for any BaseActivity. The button_sms drawables follow the touch, and
 * releasing the button opens the mobile logger through the static openMobileLogger helper.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SmsTouchListener implements View.OnTouchListener {
	final BaseActivity activity;

	SmsTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_sms_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_sms_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_sms_up));
			// A cancelled touch resets the look without opening the logger.
			BaseActivity.openMobileLogger(activity);
			break;
		}
		return true;
	}
}

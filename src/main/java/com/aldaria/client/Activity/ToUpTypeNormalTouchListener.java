/*
 * Switches the normal top-up button between pressed and released images and calls hideSmsButton on
 * the activity at release.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ToUpTypeNormalTouchListener implements View.OnTouchListener {
	final ChargeToUpTypeActivity activity;

	ToUpTypeNormalTouchListener(ChargeToUpTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only three actions are handled; moves and secondary pointers leave the image alone.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_normal_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_normal_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_normal_up));
			activity.hideSmsButton();
			break;
		}
		// Consumes every event.
		return true;
	}
}

/*
 * Shows pressed and released images on OTPCardActivity's back button, and on release closes the
 * screen through the static closeActivity helper. Returning true consumes every event, so there is
 * no move state and no click listener on the button would fire.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class OTPCardBackTouchListener implements View.OnTouchListener {
	final OTPCardActivity activity;

	OTPCardBackTouchListener(OTPCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Button _backD = (Button) view;
			_backD.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			Button _backU = (Button) view;
			_backU.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_back_up));
			OTPCardActivity.closeActivity(activity);
			break;
		}
		return true;
	}
}

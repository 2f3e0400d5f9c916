/*
 * Handles the back button of OTPCardConfrimActivity: the pressed image shows on down, the up image
 * on cancel or release, and release also calls finish on the activity. Consuming every event keeps
 * the view's own click handling from running, so closing happens only here.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class OTPCardConfirmBackTouchListener implements View.OnTouchListener {
	final OTPCardConfrimActivity activity;

	OTPCardConfirmBackTouchListener(OTPCardConfrimActivity activity) {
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
			activity.finish();
			break;
		}
		return true;
	}
}

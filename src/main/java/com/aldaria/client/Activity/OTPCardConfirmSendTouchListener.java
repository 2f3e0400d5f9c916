/*
 * Handles the send button of OTPCardConfrimActivity, showing pressed and released images and
 * calling the activity's sendRequest on release.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class OTPCardConfirmSendTouchListener implements View.OnTouchListener {
	final OTPCardConfrimActivity activity;

	OTPCardConfirmSendTouchListener(OTPCardConfrimActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Button _sendD = (Button) view;
			_sendD.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_send_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_send_up));
			break;
		case MotionEvent.ACTION_UP:
			Button _sendU = (Button) view;
			_sendU.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_send_up));
			activity.sendRequest();
			// Disabling the button after the call keeps further taps from sending again, and
			// nothing here enables it back. A cancelled gesture sends nothing.
			_sendU.setEnabled(false);
			break;
		}
		return true;
	}
}

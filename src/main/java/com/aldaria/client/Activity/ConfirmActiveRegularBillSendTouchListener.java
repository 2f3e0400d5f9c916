/*
 * Send button touch handler for the active regular bill confirm screen; a release restores
 * send_up, calls the activity's send and then disables the view.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ConfirmActiveRegularBillSendTouchListener implements OnTouchListener {

	private final ConfirmActiveRegularBillActivity activity;

	ConfirmActiveRegularBillSendTouchListener(final ConfirmActiveRegularBillActivity activity) {
		this.activity = activity;
	}

	// send button
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_send_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_send_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_send_up));
			activity.send();
			// Once disabled, the view no longer passes touches to this listener, so send is not
			// reached from here while it stays disabled.
			v.setEnabled(false);
			break;
		}
		return true;
	}
}

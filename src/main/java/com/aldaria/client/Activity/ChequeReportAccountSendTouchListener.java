/*
 * Touch handler for the account report screen's send button, switching between the send_down and
 * send_up drawables from the activity's resources and calling sendRequest on the activity when the
 * press ends.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * On release it sends the request and then disables the button so it cannot be sent twice.
 */
final class ChequeReportAccountSendTouchListener implements OnTouchListener {

	private final ChequeReportAccountActivity activity;

	ChequeReportAccountSendTouchListener(
			final ChequeReportAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_send_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_send_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_send_up));
			activity.sendRequest();
			// A disabled view no longer passes touches to its OnTouchListener, so later presses do
			// not reach this method while it stays disabled.
			v.setEnabled(false);
			break;
		}
		return true;
	}
}

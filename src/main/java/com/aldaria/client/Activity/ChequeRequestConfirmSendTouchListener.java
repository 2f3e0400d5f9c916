/*
 * Send button touch handler for the cheque request confirm screen; releasing it restores the
 * send_up background, passes the activity to the static sendChequeRequest and then disables the
 * button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ChequeRequestConfirmSendTouchListener implements OnTouchListener {

	private final ChequeRequestConfrimActivity activity;

	ChequeRequestConfirmSendTouchListener(
			final ChequeRequestConfrimActivity activity) {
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
			ChequeRequestConfrimActivity.sendChequeRequest(activity);
			// A disabled view stops delivering touches to its OnTouchListener, so while it stays
			// disabled no further request is sent from here.
			v.setEnabled(false);
			break;
		}
		return true;

	}
}

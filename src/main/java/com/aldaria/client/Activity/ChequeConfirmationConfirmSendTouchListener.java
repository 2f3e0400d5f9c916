package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Send button that sends the confirmation request on release and is then disabled against repeated
 * taps.
 */
final class ChequeConfirmationConfirmSendTouchListener implements OnTouchListener {

	private final ChequeConfirmationConfirmActivity activity;

	ChequeConfirmationConfirmSendTouchListener(
			final ChequeConfirmationConfirmActivity activity) {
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
			ChequeConfirmationConfirmActivity.sendRequest(activity);
			v.setEnabled(false);
			break;
		}
		return true;
	}
}

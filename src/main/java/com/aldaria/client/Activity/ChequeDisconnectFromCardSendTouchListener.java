package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Send button that sends the request on release and is then disabled against repeated taps.
 */
final class ChequeDisconnectFromCardSendTouchListener implements OnTouchListener {

	private final ChequeDisconnectFromCardActivity activity;

	ChequeDisconnectFromCardSendTouchListener(
			final ChequeDisconnectFromCardActivity activity) {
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
			ChequeDisconnectFromCardActivity.sendRequest(activity);
			// onResume enables it again.
			v.setEnabled(false);
			break;
		}
		return true;
	}
}

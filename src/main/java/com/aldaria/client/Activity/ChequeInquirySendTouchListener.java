package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Send button that sends the inquiry on release and is then disabled against repeated taps.
 */
final class ChequeInquirySendTouchListener implements OnTouchListener {

	private final ChequeInquiryActivity activity;

	ChequeInquirySendTouchListener(
			final ChequeInquiryActivity activity) {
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
			activity.sendInquiry();
			// onResume enables it again.
			v.setEnabled(false);
			break;
		}
		return true;
	}
}

/*
 * Drives the send button of the bounced-cheque inquiry screen, swapping pressed and released
 * images and, on release, sending the request and then disabling the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/** Handles events for "send" button in Bounced-Cheque Report inquiry panel */
final class BouncedChequeReportSendListener implements View.OnTouchListener {

	final BouncedChequeReportActivity activity;

	/** Constructor */
	BouncedChequeReportSendListener(
			final BouncedChequeReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_send_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_send_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_send_up));
			// The button is disabled after sendRequest returns; a disabled view no longer hands
			// touches to this listener, so further taps send nothing until it is enabled again.
			activity.sendRequest();
			((Button) view).setEnabled(false);
			break;
		}
		return true;
	}
}

/*
 * Send button touch handler for the delete cheque confirm screen; a release restores send_up and
 * passes the activity to the static sendDeleteRequest.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ConfirmDelChequeSendTouchListener implements OnTouchListener {

	private final ConfirmDelChequeActivity activity;

	ConfirmDelChequeSendTouchListener(
			final ConfirmDelChequeActivity activity) {
		this.activity = activity;
	}

	// send button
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
			// The view is left enabled, so each completed press calls sendDeleteRequest again.
			ConfirmDelChequeActivity.sendDeleteRequest(activity);
			break;
		}
		// Every event is consumed, so no click listener on the view runs.
		return true;
	}
}

/*
 * Back button touch handler for the cheque request screen: the button looks pressed on
 * ACTION_DOWN, looks normal again on ACTION_CANCEL or ACTION_UP, and on ACTION_UP the activity is
 * passed to the static ChequeRequestActivity.closeActivity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ChequeRequestBackTouchListener implements OnTouchListener {

	private final ChequeRequestActivity activity;

	ChequeRequestBackTouchListener(
			final ChequeRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			ChequeRequestActivity.closeActivity(activity);
			break;

		}
		// Consumes every event, so no click listener on the view runs.
		return true;
	}
}

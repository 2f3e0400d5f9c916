/*
 * Back button touch handler for the delete cheque confirm screen; on release it restores back_up
 * and passes the activity to the static ConfirmDelChequeActivity.closeActivity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ConfirmDelChequeBackTouchListener implements OnTouchListener {

	private final ConfirmDelChequeActivity activity;

	ConfirmDelChequeBackTouchListener(
			final ConfirmDelChequeActivity activity) {
		this.activity = activity;
	}

	// back button
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		// A cancelled press only restores the look and closes nothing.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			ConfirmDelChequeActivity.closeActivity(activity);
			break;
		}
		// Consuming every event keeps the view's own click handling from running; ACTION_MOVE
		// changes nothing.
		return true;
	}
}

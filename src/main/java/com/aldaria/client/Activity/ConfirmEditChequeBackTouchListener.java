/*
 * Back button touch handler for the edit cheque confirm screen; a press shows back_down, a cancel
 * or release shows back_up, and a release also passes the activity to the static closeActivity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ConfirmEditChequeBackTouchListener implements OnTouchListener {

	private final ConfirmEditChequeActivity activity;

	ConfirmEditChequeBackTouchListener(
			final ConfirmEditChequeActivity activity) {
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
			ConfirmEditChequeActivity.closeActivity(activity);
			break;
		}
		// True consumes every event, so the view's click handling never runs.
		return true;
	}
}

/*
 * Back button touch handler for the active regular bill confirm screen; it swaps between back_down
 * and back_up drawables and calls the activity's closeForm when the press is released.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ConfirmActiveRegularBillBackTouchListener implements OnTouchListener {

	private final ConfirmActiveRegularBillActivity activity;
	
	ConfirmActiveRegularBillBackTouchListener(final ConfirmActiveRegularBillActivity activity) {
		this.activity = activity;
	}

	// back button
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_back_up));
			activity.closeForm();
			break;
		}
		// Every event is consumed, so no click listener on the view runs; ACTION_MOVE leaves the
		// background as it is.
		return true;
	}

}

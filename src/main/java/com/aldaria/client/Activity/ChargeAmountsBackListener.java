/*
 * Drives the back button of the ChargeAmounts screen: the down image shows while pressed, the up
 * image returns on cancel or release, and release calls cancelSelection on the activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/** Handles events for "Back" button in ChargeAmounts panel */
final class ChargeAmountsBackListener implements View.OnTouchListener {

	final ChargeAmountsActivity activity;

	/** Constructor */
	ChargeAmountsBackListener(final ChargeAmountsActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, android.view.MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		// Cancel leaves the selection untouched; only release reaches cancelSelection.
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			activity.cancelSelection();
			break;
		}
		return true;
	};

}

/*
 * Touch handler for a button on the special cheque receipt confirm screen; each drawable swap
 * reads the activity's resources, and a release ends by calling goBack on that activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Swaps the button between its pressed and released backgrounds and closes the receipt on
 * release.
 */
final class ChequeReceiptSpecialConfirmTouchListener implements OnTouchListener {

	private final ChequeReceiptSpecialConfirmActivity activity;

	ChequeReceiptSpecialConfirmTouchListener(
			final ChequeReceiptSpecialConfirmActivity activity) {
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
			activity.goBack();
			break;
		}
		// Every event is consumed, so the view's own touch handling and any click listener on it
		// never run; ACTION_MOVE falls through with no change.
		return true;
	}
}

/*
 * Gives the back button of the bounced-cheque receipt screen a pressed look, swapping down and up
 * images on press and on cancel or release, and closes the receipt only on release.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles events for "back" button in Bounced-Cheque Report
 * receipt panel
 */
final class BouncedChequeReportReceiptBackListener implements View.OnTouchListener {

	final BouncedChequeReportReceiptActivity activity;

	/** Constructor */
	BouncedChequeReportReceiptBackListener(
			final BouncedChequeReportReceiptActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		// No bounds check is made, so lifting the finger anywhere after a press still calls
		// closeReceipt.
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			activity.closeReceipt();
			break;
		}
		return true;
	}
}

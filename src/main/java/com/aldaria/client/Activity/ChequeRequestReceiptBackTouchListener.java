/*
 * Back button touch handler for the cheque request receipt screen; on release it restores the
 * back_up background and hands the activity to the static
 * ChequeRequestReceiptActivity.closeReceipt.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ChequeRequestReceiptBackTouchListener implements OnTouchListener {

	private final ChequeRequestReceiptActivity activity;

	ChequeRequestReceiptBackTouchListener(
			final ChequeRequestReceiptActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		// A cancelled gesture only restores the background, so closeReceipt runs on ACTION_UP
		// alone.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			ChequeRequestReceiptActivity.closeReceipt(activity);
			break;
		}

		return true;
	}
}

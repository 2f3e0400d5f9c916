/*
 * Drives the search button of the ChargeBuyBankPayment input screen: the down image shows while
 * pressed, the up image returns on cancel or release, and release passes the activity to the
 * static openAccountList.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles events for "search" button in ChargeBuyBankPayment input panel
 */
final class ChargeBuyBankPaymentSearchListener implements View.OnTouchListener {

	final ChargeBuyBankPaymentActivity activity;

	/** Constructor */
	ChargeBuyBankPaymentSearchListener(
			final ChargeBuyBankPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(
			View view, android.view.MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_up));
			break;
		// Release acts without checking that the finger is still over the button, so any press
		// that is not cancelled opens the list.
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_up));
			ChargeBuyBankPaymentActivity.openAccountList(activity);
			break;
		}
		return true;
	}

}

/*
 * Serves the first search button on the bank payment screen. It shows the pressed search image
 * while the button is held, and on a lift it passes the stored screen to the static
 * openTopUpTypeList.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeBuyBankPaymentSearchTouchListener implements View.OnTouchListener {
	final ChargeBuyBankPaymentActivity activity;

	ChargeBuyBankPaymentSearchTouchListener(ChargeBuyBankPaymentActivity ChargeBuyBankPaymentActivity) {
		this.activity = ChargeBuyBankPaymentActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Returning true consumes every event;
		// a cancel restores the released image.
		switch(e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
			break;
		// No check is made on where the touch ends, so lifting anywhere after a down still calls
		// openTopUpTypeList.
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
			ChargeBuyBankPaymentActivity.openTopUpTypeList(activity);
			break;
		}
		return true;
	}
}

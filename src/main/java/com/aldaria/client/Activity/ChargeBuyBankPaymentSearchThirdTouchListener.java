/*
 * Serves another search button on the bank payment screen with the same pressed and released
 * search images. On a lift it calls the static openSimTypeList with the stored screen.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeBuyBankPaymentSearchThirdTouchListener implements View.OnTouchListener {
	final ChargeBuyBankPaymentActivity activity;

	ChargeBuyBankPaymentSearchThirdTouchListener(ChargeBuyBankPaymentActivity chargebuybankpaymentactivity) {
		this.activity = chargebuybankpaymentactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Every event is consumed by returning true.
		switch(e.getAction()) {
		// Down only changes the image; nothing is opened until the touch is lifted.
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
			ChargeBuyBankPaymentActivity.openSimTypeList(activity);
			break;
		}
		return true;
	}
}

/*
 * Serves a search button on the bank payment screen. Down shows the pressed search image, cancel
 * and up restore the released one, and up also passes the stored screen to the static
 * openCompanyList.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeBuyBankPaymentSearchAltTouchListener implements View.OnTouchListener {
	final ChargeBuyBankPaymentActivity activity;

	ChargeBuyBankPaymentSearchAltTouchListener(ChargeBuyBankPaymentActivity chargebuybankpaymentactivity) {
		this.activity = chargebuybankpaymentactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Since true is always returned, the button gets no default
		// click handling.
		switch(e.getAction()) {
		// getAction() is compared whole, so a pointer action from a second finger matches no case
		// and is ignored.
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
			ChargeBuyBankPaymentActivity.openCompanyList(activity);
			break;
		}
		return true;
	}
}

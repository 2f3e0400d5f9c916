package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Same pressed and released image swap as the main search button, but a release triggers the
 * activity's alternate inquiry.
 */
final class ChargeBuyBankPaymentSearchAltTouchListener implements View.OnTouchListener {
	final ChargeBuyBankPaymentActivity activity;

	ChargeBuyBankPaymentSearchAltTouchListener(ChargeBuyBankPaymentActivity chargebuybankpaymentactivity) {
		this.activity = chargebuybankpaymentactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Action 0 is down and 1 is up. Since true is always returned, the button gets no default
		// click handling.
		switch(e.getAction()) {
		case 0:
			((Button) v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
			break;
		case 1:
			((Button) v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
			ChargeBuyBankPaymentActivity.openCompanyList(activity);
			break;
		}
		return true;
	}
}

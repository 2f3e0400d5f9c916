/*
 * Starts the charge purchase from the bank payment screen. The pay button shows pressed and
 * released images, and on a lift the static submitChargeRequest runs with the stored screen before
 * the button is disabled.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class ChargeBuyBankPaymentPayTouchListener implements View.OnTouchListener {

	final ChargeBuyBankPaymentActivity activity;

	ChargeBuyBankPaymentPayTouchListener(ChargeBuyBankPaymentActivity chargebuybankpaymentactivity) {
		this.activity = chargebuybankpaymentactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e)  {
		switch(e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_chargebuy_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_chargebuy_up));
			break;
		// The cast to Button after submitChargeRequest requires this listener to be attached to a
		// Button or a subclass of it.
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_chargebuy_up));
			ChargeBuyBankPaymentActivity.submitChargeRequest(activity);
			((Button) v).setEnabled(false);
			break;
		}
		return true;
	}
}

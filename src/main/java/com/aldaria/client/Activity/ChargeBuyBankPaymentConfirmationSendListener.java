/*
 * Drives the send button of the bank payment confirmation screen, showing its pressed and released
 * images. On a lift it starts the charge request through sendChargeRequest.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeBuyBankPaymentConfirmationSendListener implements View.OnTouchListener {

	final ChargeBuyBankPaymentConfirmationActivity activity;

	ChargeBuyBankPaymentConfirmationSendListener(ChargeBuyBankPaymentConfirmationActivity chargebuybankpaymentconfirmationactivity) {
		activity = chargebuybankpaymentconfirmationactivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		switch(motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
			activity.sendChargeRequest();
			// The button is disabled only after sendChargeRequest returns, and nothing in this
			// listener enables it again. If that call throws, this line is not reached.
			view.setEnabled(false);
			break;
		}
		return true;
	}
}

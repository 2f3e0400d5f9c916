/*
 * Gives a back button on the bank payment screen its pressed and released images. When the touch
 * is lifted, it passes the stored screen to the static closeActivity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeBuyBankPaymentBackTouchListener implements View.OnTouchListener {
	final ChargeBuyBankPaymentActivity activity;

	ChargeBuyBankPaymentBackTouchListener(ChargeBuyBankPaymentActivity chargebuybankpaymentactivity) {
		this.activity = chargebuybankpaymentactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Returning true keeps any other click listener on this view
		// from running.
		switch(e.getAction()) {
		// Moves and other actions match no case, so they change nothing; only a down, a cancel or
		// an up acts on the button.
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			// The released image is set before closeActivity runs, so the button never keeps its
			// pressed look after a lift.
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			ChargeBuyBankPaymentActivity.closeActivity(activity);
			break;
		}
		return true;
	}
}

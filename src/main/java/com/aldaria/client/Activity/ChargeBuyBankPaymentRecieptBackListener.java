/*
 * Handles the back button on the bank payment receipt screen by swapping its pressed and released
 * images. When the touch is lifted, it calls the screen's closeReceipt.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeBuyBankPaymentRecieptBackListener implements View.OnTouchListener {
	final ChargeBuyBankPaymentRecieptActivity activity;

	ChargeBuyBankPaymentRecieptBackListener(ChargeBuyBankPaymentRecieptActivity _activity) {
		activity = _activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		// Every event is consumed by returning true.
		switch(motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			break;
		// A lift closes the receipt even if the finger has moved off the button, because the touch
		// position is never checked.
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			activity.closeReceipt();
			break;
		}
		return true;
	}
}

/*
 * Gives the back button of the bank payment report screen a pressed look during a touch and closes
 * that screen when the finger lifts. A cancelled gesture only restores the released drawable, so
 * it never closes the screen.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentReportBackTouchListener implements View.OnTouchListener {
	final BankPaymentReportActivity bankPaymentReportActivity;

	BankPaymentReportBackTouchListener(BankPaymentReportActivity bankPaymentReportActivity) {
		this.bankPaymentReportActivity = bankPaymentReportActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(bankPaymentReportActivity.getResources().getDrawable(
					R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(bankPaymentReportActivity.getResources().getDrawable(
					R.drawable.button_back_up));
			break;
		// No bounds check here, so lifting the finger anywhere after a press closes the screen.
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(bankPaymentReportActivity.getResources().getDrawable(
					R.drawable.button_back_up));
			BankPaymentReportActivity.closeActivity(bankPaymentReportActivity);
			break;
		}
		// Returning true claims the gesture at ACTION_DOWN, so this listener also receives the
		// matching up or cancel.
		return true;
	}
}

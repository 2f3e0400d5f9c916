/*
 * Drives the send button of the bank payment report screen: pressed drawable on down, released
 * drawable on up or cancel, and a report request only when the touch ends on the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentReportSendTouchListener implements View.OnTouchListener {
	final BankPaymentReportActivity bankPaymentReportActivity;

	BankPaymentReportSendTouchListener(BankPaymentReportActivity bankPaymentReportActivity) {
		this.bankPaymentReportActivity = bankPaymentReportActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(bankPaymentReportActivity.getResources().getDrawable(
					R.drawable.button_send_down));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(bankPaymentReportActivity.getResources().getDrawable(
					R.drawable.button_send_up));
			// Event coordinates are relative to the view, so the request fires only for x in [0,
			// width) and y in [0, height). For example, lifting at x = -5 after sliding off the
			// left edge just restores the look.
			if (event.getX() >= 0 && event.getX() < v.getWidth() && event.getY() >= 0
					&& event.getY() < v.getHeight()) {
				BankPaymentReportActivity.sendReportRequest(bankPaymentReportActivity);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(bankPaymentReportActivity.getResources().getDrawable(
					R.drawable.button_send_up));
			break;
		}
		// Consumes every event; the click listener never fires.
		return true;
	}
}

/*
 * Gives the back button of the bank payment report response screen a pressed look while touched.
 * When the finger lifts, it restores the released look and closes the response screen through
 * closeReport.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentReportResponseBackTouchListener implements View.OnTouchListener {
	final BankPaymentReportResponse bankPaymentReportResponse;

	BankPaymentReportResponseBackTouchListener(BankPaymentReportResponse bankPaymentReportResponse) {
		this.bankPaymentReportResponse = bankPaymentReportResponse;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(bankPaymentReportResponse.getResources().getDrawable(
					R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(bankPaymentReportResponse.getResources().getDrawable(
					R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(bankPaymentReportResponse.getResources().getDrawable(
					R.drawable.button_back_up));
			BankPaymentReportResponse.closeReport(bankPaymentReportResponse);
			break;
		}
		// Consuming ACTION_DOWN keeps the up and cancel events of the same gesture coming here; a
		// cancel resets the drawable without closing.
		return true;
	}
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Shows the pressed send image on touch down and sends the report on release.
 */
final class BankPaymentReportSendTouchListener implements View.OnTouchListener {
	final BankPaymentReportActivity bankPaymentReportActivity;

	BankPaymentReportSendTouchListener(BankPaymentReportActivity bankPaymentReportActivity) {
		this.bankPaymentReportActivity = bankPaymentReportActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((Button) v).setBackgroundDrawable(bankPaymentReportActivity.getResources().getDrawable(
					R.drawable.button_send_down));
			break;
		case MotionEvent.ACTION_UP:
			((Button) v).setBackgroundDrawable(bankPaymentReportActivity.getResources().getDrawable(
					R.drawable.button_send_up));
			BankPaymentReportActivity.sendReportRequest(bankPaymentReportActivity);
			break;
		}
		// Consumes every event; the click listener never fires and ACTION_CANCEL leaves the
		// pressed image.
		return true;
	}
}

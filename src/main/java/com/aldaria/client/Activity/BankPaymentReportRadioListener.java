/*
 * Keeps the report's two input fields in step with the radio choice. With the tracking-number
 * radio checked, field 0 is enabled and field 1 is cleared and disabled; the account radio does
 * the reverse.
 */
package com.aldaria.client.Activity;

import android.widget.RadioGroup;

final class BankPaymentReportRadioListener implements
		RadioGroup.OnCheckedChangeListener {
		final BankPaymentReportActivity bankPaymentReportActivity;

	BankPaymentReportRadioListener(BankPaymentReportActivity bankPaymentReportActivity) {
		this.bankPaymentReportActivity = bankPaymentReportActivity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (bankPaymentReportActivity.trackingNumberRadio.isChecked()) {
			bankPaymentReportActivity.inputFields[0].setEnabled(true);
			bankPaymentReportActivity.inputFields[0].setFocusable(true);
			// Clearing before disabling drops whatever was typed in the field that no longer
			// applies.
			bankPaymentReportActivity.inputFields[1].setText("");
			bankPaymentReportActivity.inputFields[1].setEnabled(false);
		} else if (bankPaymentReportActivity.accountRadio.isChecked()) {
			bankPaymentReportActivity.inputFields[1].setEnabled(true);
			bankPaymentReportActivity.inputFields[1].setFocusable(true);
			bankPaymentReportActivity.inputFields[0].setText("");
			bankPaymentReportActivity.inputFields[0].setEnabled(false);
		} else {
			bankPaymentReportActivity.inputFields[0].setText("");
			bankPaymentReportActivity.inputFields[0].setEnabled(false);
			bankPaymentReportActivity.inputFields[1].setText("");
			bankPaymentReportActivity.inputFields[1].setEnabled(false);
		}
	}
}

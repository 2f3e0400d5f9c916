/*
 * Keeps two input fields of ReportRegularPaymentBillActivity in step with its radio buttons. Only
 * the field that matches the checked option stays enabled, and the other is cleared and disabled.
 */
package com.aldaria.client.Activity;

import android.widget.RadioGroup;

final class PaymentModeChangeListener implements
		RadioGroup.OnCheckedChangeListener {

	final ReportRegularPaymentBillActivity activity;
	
	PaymentModeChangeListener(ReportRegularPaymentBillActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * checkedId is not used; the handler reads the radios' checked state directly.
	 */
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// When the tracking radio is checked, inputFields[0] is enabled and inputFields[1] is
		// emptied and disabled.
		if (activity.trackingRadio.isChecked()) {
			activity.inputFields[0].setEnabled(true);
			activity.inputFields[0].setFocusable(true);
			activity.inputFields[1].setText("");
			activity.inputFields[1].setEnabled(false);
		} else if (activity.billRadio.isChecked()) {
			activity.inputFields[1].setEnabled(true);
			activity.inputFields[1].setFocusable(true);
			activity.inputFields[0].setText("");
			activity.inputFields[0].setEnabled(false);
		} else {
			activity.inputFields[0].setText("");
			activity.inputFields[0].setEnabled(false);
			activity.inputFields[1].setText("");
			activity.inputFields[1].setEnabled(false);
		}
	}

}

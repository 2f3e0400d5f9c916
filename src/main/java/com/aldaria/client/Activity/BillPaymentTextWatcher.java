/*
 * Passes the payment id field's full current text to applyPaymentId on each change, so the screen
 * reacts while the user types.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BillPaymentTextWatcher implements TextWatcher {
	final BillPaymentActivity activity;

	BillPaymentTextWatcher(BillPaymentActivity billPaymentActivity) {
		activity = billPaymentActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Exceptions thrown while applying the id are caught and dropped, so a partial or
		// malformed id leaves typing unaffected.
		try {
			String str = s.toString();

			if (str != null || str != "") {
				BillPaymentActivity.applyPaymentId(activity, str);
			}
		} catch (Exception e) {

		}
	}
}

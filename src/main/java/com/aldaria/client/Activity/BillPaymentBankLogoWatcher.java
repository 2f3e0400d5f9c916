/*
 * Watches the bill id field and updates bank logo slot 0 as the user types: a 13-character id goes
 * to applyBillId, anything else clears the logo.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import com.aldaria.client.layout.ClientUtils;

final class BillPaymentBankLogoWatcher implements TextWatcher {
	final BillPaymentActivity activity;

	BillPaymentBankLogoWatcher(BillPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		String billPaymentKey = s.toString();

		// partial keys of 6 to 12 characters are padded to the full 13
		if (billPaymentKey.length() >= 6 && billPaymentKey.length() < 13) {
			billPaymentKey = ClientUtils.padWithZeros(billPaymentKey, 13);
		}

		// Input of 5 characters, or of 14 or more, skips the padding and lands in the else branch,
		// while a 13-character id goes to applyBillId unchanged.
		if (billPaymentKey.length() == 13) {
			BillPaymentActivity.applyBillId(activity, billPaymentKey);

		} else {
			activity.billIcons[0] = null;
			activity.icons[0].setBackgroundDrawable(activity.billIcons[0]);
		}

	}
}

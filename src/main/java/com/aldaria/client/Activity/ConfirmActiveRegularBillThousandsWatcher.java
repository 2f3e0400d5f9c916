/*
 * Keeps comma thousands separators in the activity's sixth input field: after commas are stripped,
 * all-digit text is parsed, reformatted with US symbols and written back with the cursor at the
 * end.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class ConfirmActiveRegularBillThousandsWatcher implements TextWatcher {

	private final ConfirmActiveRegularBillActivity activity;
	/**
	 * Last formatted string written; a text event carrying exactly this string is skipped.
	 */
	private String previousText = "";
	
	ConfirmActiveRegularBillThousandsWatcher(final ConfirmActiveRegularBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		if (!s.toString().equals(previousText)) {
			// Removed so the setText below is not handled by this listener.
			activity.inputFields[5].removeTextChangedListener(this);
			final String textMatcher = s.toString().replaceAll("[,]", "");
			// Text that is not all digits after the commas are removed is left as it is.
			if (textMatcher.matches("\\d+")) {
				if (textMatcher.trim().length() > 0) {
					final double textPrice = Double.parseDouble(textMatcher);
					// The pattern has no fraction digits, so "1000000" gives "1,000,000", and
					// leading zeros drop: "007" gives "7".
					final String formatedPrice = new DecimalFormat("###,###,###", new DecimalFormatSymbols(Locale.US)).format(textPrice);
					previousText = formatedPrice;
					activity.inputFields[5].setText(formatedPrice);
					activity.inputFields[5].setSelection(formatedPrice.length());
				}
			}
			activity.inputFields[5].addTextChangedListener(this);
		}
	}
}

/*
 * Formats the amount in the activity's fourth cheque field with comma thousands separators: commas
 * are removed, the rest is parsed as a double and written back formatted, with the cursor at the
 * end.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class ConfirmDelChequeAmountWatcher implements TextWatcher {

	private final ConfirmDelChequeActivity activity;
	private String previousText = "";

	ConfirmDelChequeAmountWatcher(final ConfirmDelChequeActivity activity) {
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

			activity.chequeFields[3].removeTextChangedListener(this);
			final String textMatcher = s.toString().replaceAll("[,]", "");
			// Empty or blank text is left untouched and nothing is parsed.
			if (textMatcher.trim().length() > 0) {
				final double textPrice = Double.parseDouble(textMatcher);
				// US symbols keep ',' as the separator on any locale; the pattern has no fraction
				// digits, so "1234.5" gives "1,234".
				final String formatedPrice = new DecimalFormat("###,###,###",
						new DecimalFormatSymbols(Locale.US)).format(textPrice);
				previousText = formatedPrice;
				activity.chequeFields[3].setText(formatedPrice);
				activity.chequeFields[3].setSelection(formatedPrice.length());
			}
			activity.chequeFields[3].addTextChangedListener(this);
		}

	}
}

/*
 * Formats the amount in the activity's seventh input field as it is typed: commas are stripped,
 * the rest is parsed as a double, rewritten with comma grouping and the cursor moved to the end.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class ConfirmActiveRegularBillAmountWatcher implements TextWatcher {

	private final ConfirmActiveRegularBillActivity activity;
	private String previousText = "";

	ConfirmActiveRegularBillAmountWatcher(
			final ConfirmActiveRegularBillActivity activity) {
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

			activity.inputFields[6].removeTextChangedListener(this);
			final String textMatcher = s.toString().replaceAll("[,]", "");
			if (textMatcher.trim().length() > 0) {
				final double textPrice;
				try {
					textPrice = Double.parseDouble(textMatcher);
				} catch (final NumberFormatException e) {
					// Unparseable text such as "12a" is left as typed; the listener goes back on
					// before returning.
					activity.inputFields[6].addTextChangedListener(this);
					return;
				}
				// US symbols fix ',' as the separator on any device locale; with no fraction
				// digits "1234567" becomes "1,234,567" and "1234.5" becomes "1,234".
				final String formatedPrice = new DecimalFormat("###,###,###", new DecimalFormatSymbols(Locale.US))
						.format(textPrice);
				previousText = formatedPrice;
				activity.inputFields[6].setText(formatedPrice);
				activity.inputFields[6].setSelection(formatedPrice.length());
			}
			activity.inputFields[6].addTextChangedListener(this);
		}
	}
}

/*
 * Formats the amount typed in activity.inputFields[5] with comma thousands separators: commas are
 * stripped, the rest parsed and written back grouped, so 1234567 becomes 1,234,567, with the
 * cursor moved to the end.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Handles TextWatcher events for the amount field in ChargeBuyBankPayment panel */
final class ChargeBuyBankPaymentAmountWatcher implements TextWatcher {

	final ChargeBuyBankPaymentActivity activity;
	/**
	 * Last text this watcher wrote; a change equal to it is skipped.
	 */
	private String previousText;

	/** Constructor */
	ChargeBuyBankPaymentAmountWatcher(
			final ChargeBuyBankPaymentActivity activity) {
		this.activity = activity;
		previousText = "";
	}

	public void afterTextChanged(final Editable s) {
	}

	public void beforeTextChanged(
			final CharSequence s, final int start,
			final int count, final int after) {
	}

	public void onTextChanged(
			final CharSequence s, final int start,
			final int before, final int count) {

		if (s.toString().equals(previousText)) {
			// NOP
		} else {
			// Detached while rewriting, since setText would otherwise call this method again.
			activity.inputFields[5].removeTextChangedListener(this);
			String formattedText = s.toString().replaceAll("[,]", "");
			formattedText = formattedText.trim();
			if (formattedText.length() > 0) {
				// Text that is not a number makes parseDouble throw NumberFormatException out of
				// this callback.
				final double temp = Double.parseDouble(formattedText);
				final DecimalFormat myFormatter = new DecimalFormat(
						"###,###,###", new DecimalFormatSymbols(Locale.US));
				formattedText = myFormatter.format(temp);

				previousText = formattedText.toString();
				activity.inputFields[5].setText(formattedText);
				activity.inputFields[5].setSelection(formattedText.length());
			}

			activity.inputFields[5].addTextChangedListener(this);
		}
	}

}

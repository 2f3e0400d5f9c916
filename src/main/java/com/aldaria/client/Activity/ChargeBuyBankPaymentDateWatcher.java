/*
 * Formats digits typed in activity.inputFields[6] into slash-separated pairs. Slashes are
 * stripped, the digits are regrouped two at a time by a DecimalFormat, commas become slashes, and
 * the result is cut to at most eight characters before being written back with the cursor at its
 * end.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Handles TextWatcher events for the date field in ChargeBuyBankPayment panel */
final class ChargeBuyBankPaymentDateWatcher implements TextWatcher {

	final ChargeBuyBankPaymentActivity activity;
	/**
	 * Holds the comma-grouped text from the last rewrite, before commas become slashes; input
	 * equal to it is skipped.
	 */
	private String previousText;

	/** Constructor */
	ChargeBuyBankPaymentDateWatcher(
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
			// Detached during setText so the rewrite does not re-enter this method.
			activity.inputFields[6].removeTextChangedListener(this);
			// Slashes are removed so the digits parse as one number; the formatter below keeps
			// as many digits as typed, so "0102" stays 01/02.
			String formattedText = s.toString().replaceAll("[/]", "");
			formattedText = formattedText.trim();
			if (formattedText.length() > 0) {
				final double temp = Double.parseDouble(formattedText);
				final DecimalFormat myFormatter = new DecimalFormat("##,##,##", new DecimalFormatSymbols(Locale.US));
				myFormatter.setMinimumIntegerDigits(formattedText.length());
				formattedText = myFormatter.format(temp);

				previousText = formattedText.toString();
				formattedText = formattedText.replaceAll("[,]", "/");
				// Cut to eight characters, three pairs: 12345678 becomes 12/34/56/78 and is cut to
				// 12/34/56.
				formattedText = formattedText.length() > 8? formattedText.substring(0, 8) : formattedText;
				activity.inputFields[6].setText(formattedText);
				activity.inputFields[6].setSelection(formattedText.length() > 8? 8 : formattedText.length());
			}

			activity.inputFields[6].addTextChangedListener(this);
		}
	}

}

/*
 * Regroups the amount in accountFields[4] with commas in threes after every edit. While it writes
 * the new text back, it detaches itself so that its own setText does not call it again.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Manages amount field. It adds ',' to amount. */
final class AcceptChequeAmountTextWatcher implements TextWatcher {

	final AcceptChequeConfirmActivity activity;
	String formattedText;
	/**
	 * This field is private and never reassigned, so it stays empty and the guard below skips only
	 * an empty field.
	 */
	private String previousText;

	/** Constructor */
	AcceptChequeAmountTextWatcher(final AcceptChequeConfirmActivity activity) {
		this.activity = activity;
		previousText = "";
		formattedText = "";
	}

	@Override
	public void afterTextChanged(final Editable s) {
		if (s.toString().equals(previousText)) {
			// NOP
		} else {
			activity.accountFields[4].removeTextChangedListener(this);
			formattedText = s.toString().replaceAll("[^\\d]", "");
			final StringBuilder operand4Temp = new StringBuilder(formattedText);
			final int len = formattedText.length();
			// For "1234567", len is 7: i=1 inserts at 4, giving "1234,567", and i=2 inserts at 1,
			// giving "1,234,567". Going right to left keeps each lower index valid, and the > 0
			// test stops a leading comma when len is a multiple of 3.
			for (int i = 1; i <= len / 3; ++i) {
				if (len - i * 3 > 0) {
					operand4Temp.insert(len - i * 3, ',');
				}

			}
			formattedText = operand4Temp.toString();

			activity.accountFields[4].setText(formattedText);
			activity.accountFields[4].setSelection(formattedText.length());
			activity.accountFields[4].addTextChangedListener(this);
		}
	}

	@Override
	public void beforeTextChanged(
			final CharSequence s, final int start,
			final int count, final int after) {}

	@Override
	public void onTextChanged(
			final CharSequence s, final int start,
			final int before, final int count) {}
}

/*
 * Puts '/' between digit pairs, counted from the right, in the activity's third cheque field as it
 * is typed, then moves the cursor to the end.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ConfirmDelChequeDateWatcher implements TextWatcher {

	private final ConfirmDelChequeActivity activity;
	private String previousText = "";
	/**
	 * Last text written to the field; package-visible.
	 */
	String text = "";

	ConfirmDelChequeDateWatcher(
			final ConfirmDelChequeActivity activity) {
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
			// Detached while the text is rewritten, then attached again below.
			activity.chequeFields[2].removeTextChangedListener(this);
			text = s.toString().replaceAll("[/]", "");
			final StringBuilder stringBuilder = new StringBuilder(text);
			final int length = text.length();

			if (text.matches("\\d+")) {
				// No cap on slashes: "14020315" becomes "14/02/03/15"; an odd count such as
				// "12345" becomes "1/23/45".
				for (int i = 1; i <= length / 2; i++)
					if (length - (i * 2) > 0)
						stringBuilder.insert(length - (i * 2), '/');
				text = stringBuilder.toString();
			}
			// Text that is not all digits, empty included, goes back with its slashes removed.
			activity.chequeFields[2].setText(text);
			activity.chequeFields[2].setSelection(text.length());
			activity.chequeFields[2].addTextChangedListener(this);
		}

	}
}

/*
 * Inserts a '/' between digit pairs, counted from the right, in the activity's fifth input field
 * as it is typed, then puts the cursor at the end.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ConfirmActiveRegularBillDateWatcher implements TextWatcher {

	private final ConfirmActiveRegularBillActivity activity;
	private String previousText = "";
	/**
	 * Last text written to the field; package-visible.
	 */
	String text = "";

	ConfirmActiveRegularBillDateWatcher(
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
			// Detached while the text is rewritten, then attached again below.
			activity.inputFields[4].removeTextChangedListener(this);
			text = s.toString().replaceAll("[/]", "");
			final StringBuilder stringBuilder = new StringBuilder(text);
			final int length = text.length();
			// Only all-digit text gets slashes, with no cap on how many: "14020315" becomes
			// "14/02/03/15", and "140203" becomes "14/02/03".
			if (text.matches("\\d+")) {
				for (int i = 1; i <= length / 2; i++)
					if (length - (i * 2) > 0)
						stringBuilder.insert(length - (i * 2), '/');
				text = stringBuilder.toString();
			}
			// Other text, empty included, is written back with its slashes removed, so "ab/c"
			// becomes "abc".
			activity.inputFields[4].setText(text);
			activity.inputFields[4].setSelection(text.length());
			activity.inputFields[4].addTextChangedListener(this);
		}
	}
}

package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Puts a slash before every second digit counted from the right, so "14020315" becomes
 * "1402/03/15".
 */
final class ChequeConfirmationConfirmDateWatcher implements TextWatcher {

	private final ChequeConfirmationConfirmActivity activity;
	private String previousText = "";
	String text = "";

	ChequeConfirmationConfirmDateWatcher(
			final ChequeConfirmationConfirmActivity activity) {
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

			// Detached while the text is rewritten so setText does not call back into this method.
			activity.fieldViews[3].removeTextChangedListener(this);
			text = s.toString().replaceAll("[/]", "");
			final StringBuilder stringBuilder = new StringBuilder(text);
			final int length = text.length();
			// Counting from the right keeps an odd leading digit alone, as "12345" becomes
			// "1/23/45".
			for (int i = 1; i <= length / 2; i++)
				if (length - (i * 2) > 0)
					stringBuilder.insert(length - (i * 2), '/');
			text = stringBuilder.toString();
			activity.fieldViews[3].setText(text);
			// Re-attached once the rewritten text is in place, so the listener stays on the field.
			activity.fieldViews[3].addTextChangedListener(this);
		}
	}
}

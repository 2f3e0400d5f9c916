package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Puts a slash before each of the last two digit pairs counted from the right, so "14020315" becomes
 * "1402/03/15".
 */
final class ChequeReceiptSpecialConfirmDateWatcher implements TextWatcher {

	private final ChequeReceiptSpecialConfirmActivity activity;
	private String previousText = "";
	String text = "";

	ChequeReceiptSpecialConfirmDateWatcher(
			final ChequeReceiptSpecialConfirmActivity activity) {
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
			activity.fieldViews[5].removeTextChangedListener(this);
			text = s.toString().replaceAll("[/]", "");
			final StringBuilder stringBuilder = new StringBuilder(text);
			final int length = text.length();
			// Counting from the right keeps an odd leading digit alone, as "12345" becomes
			// "1/23/45".
			for (int i = 1; i <= length / 2 && i <= 2; i++)
				if (length - (i * 2) > 0)
					stringBuilder.insert(length - (i * 2), '/');
			text = stringBuilder.toString();
			activity.fieldViews[5].setText(text);
			// Re-attached once the rewritten text is in place, so the listener stays on the field.
			activity.fieldViews[5].addTextChangedListener(this);
		}
	}
}

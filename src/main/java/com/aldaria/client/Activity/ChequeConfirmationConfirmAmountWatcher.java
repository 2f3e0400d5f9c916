package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Drops every non-digit and puts a comma before each group of three digits from the right.
 */
final class ChequeConfirmationConfirmAmountWatcher implements TextWatcher {

	private final ChequeConfirmationConfirmActivity activity;
	private String previousText = "";
	String text = "";

	ChequeConfirmationConfirmAmountWatcher(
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

			activity.fieldViews[4].removeTextChangedListener(this);
			text = s.toString().replaceAll("[^\\d]", "");
			final StringBuilder stringBuilder = new StringBuilder(text);
			final int length = text.length();
			// "1234567" becomes "1,234,567". The length check stops a comma at the front, so
			// "123456" stays "123,456".
			for (int i = 1; i <= length / 3; i++)
				if (length - (i * 3) > 0)
					stringBuilder.insert(length - (i * 3), ',');
			text = stringBuilder.toString();
			activity.fieldViews[4].setText(text);
			// Re-attached once the rewritten text is in place, so the listener stays on the field.
			activity.fieldViews[4].addTextChangedListener(this);
		}

	}
}

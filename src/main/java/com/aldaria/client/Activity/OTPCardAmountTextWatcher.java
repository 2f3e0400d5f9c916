/*
 * Reformats the amount in OTPCardActivity.inputFields[1] as comma-grouped digits while the user
 * types, and keeps the cursor at the end. The last result stays in formattedText.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class OTPCardAmountTextWatcher implements TextWatcher {
	final OTPCardActivity activity;
	private String previousText = "";
	String formattedText = "";

	OTPCardAmountTextWatcher(OTPCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// previousText is never changed here, so this guard skips only an empty field.
		if (!s.toString().equals(previousText)) {
			// Detaching first stops the setText below from calling afterTextChanged again on this
			// watcher.
			activity.inputFields[1].removeTextChangedListener(this);
			formattedText = s.toString().replaceAll("[^\\d]", "");
			StringBuilder formattedStringBuilder = new StringBuilder(
					formattedText);
			int formattedTextLength = formattedText.length();
			// Commas go in from the right. "1234567" gets one at 4 and then at 1, giving
			// "1,234,567". A position of 0 is skipped, so "123456" becomes "123,456" with no
			// leading comma. Inserting right to left leaves the earlier, smaller positions valid.
			for (int k = 1; k <= formattedTextLength / 3; k++) {
				int _position = formattedTextLength - k * 3;
				if (_position > 0)
					formattedStringBuilder = formattedStringBuilder.insert(
							_position, ',');
			}
			formattedText = formattedStringBuilder.toString();
			activity.inputFields[1].setText(formattedText);
			activity.inputFields[1].setSelection(formattedText.length());
			// Attached again only after the rewrite above detached it.
			activity.inputFields[1].addTextChangedListener(this);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}
}

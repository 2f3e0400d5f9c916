/*
 * Limits OTPCardActivity.inputFields[5] to 11 characters when its text starts with "0" and to 10
 * otherwise, and recomputes the limit after each change.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

final class OTPCardPhoneLengthTextWatcher implements TextWatcher {
	final OTPCardActivity activity;
	private String previousText = "";

	OTPCardPhoneLengthTextWatcher(OTPCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		InputFilter.LengthFilter _lengthFilter;
		// "0912" gives 11, and an empty field gives 10.
		int _length = s.toString().startsWith("0") ? 11 : 10;
		_lengthFilter = new InputFilter.LengthFilter(_length);
		// setFilters replaces every filter the field had, so this length filter becomes the only
		// one.
		activity.inputFields[5]
				.setFilters(new InputFilter[] { _lengthFilter });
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

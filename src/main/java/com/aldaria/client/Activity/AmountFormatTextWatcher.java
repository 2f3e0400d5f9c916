/*
 * Reformats the amount in TransferActivity's inputs[2] after each edit, keeping it as
 * comma-grouped digits. The two other callbacks do nothing.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountFormatTextWatcher implements TextWatcher {

	
	final TransferActivity activity;
	private String lastText;
	String formattedText;
	
	AmountFormatTextWatcher(TransferActivity activity) {
		this.activity = activity;
		this.lastText = "";
		this.formattedText = "";
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}
	
	// Keeps only digits and groups them in threes with commas.
	@Override
	public final void afterTextChanged(Editable s) {
		if (!s.toString().equals(lastText)) {
			// The watcher detaches itself while it rewrites the field, because setText would
			// otherwise call it again.
			activity.inputs[2].removeTextChangedListener(this);
			formattedText = s.toString().replaceAll("[^\\d]", "");
			StringBuilder sb = new StringBuilder(formattedText);
			int len = formattedText.length();
			// Commas are inserted from the right. For "1234567" (len 7), a comma goes in at index
			// 4 and then at index 1, giving "1,234,567". Each later insert is left of the earlier
			// ones, so earlier positions stay correct.
			for(int i=1; i<=(len/3); i++) {
				// The index must stay above 0, so "123456" (len 6) becomes "123,456" with no
				// leading comma.
				if (len-i*3 > 0)
					sb = sb.insert(len-i*3, ',');
			}
			formattedText = sb.toString();
			activity.inputs[2].setText(formattedText);
			// Putting the cursor at the end keeps typing after the last digit once the text is
			// replaced.
			activity.inputs[2].setSelection(formattedText.length());
			activity.inputs[2].addTextChangedListener(this);
		}
	}
	
}

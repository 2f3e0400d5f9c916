/*
 * Keeps the second date/amount field grouped in thousands while the user types: commas are
 * stripped, the digits parsed and reformatted with commas, so 1234567 becomes 1,234,567. The
 * watcher removes itself while rewriting and skips text equal to what it last wrote.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class PayaTransferSecondAmountTextWatcher implements TextWatcher {

	private String lastText;
	final PayaTransferActivity activity;

	PayaTransferSecondAmountTextWatcher(PayaTransferActivity activity) {
		this.activity = activity;
		lastText = "";
	}

	@Override
	public void afterTextChanged(Editable paramEditable) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().equals(lastText))
			return;

		activity.dateAmountFields[1].removeTextChangedListener(this);
		String str = s.toString().replaceAll("[,]", "");
		if(str.trim().length()>0)
		  {
			double dblFinalAmout = Double.parseDouble(str);
			// The pattern has no fraction part, so any decimal typed is rounded to a whole number
			// on reformat.
			DecimalFormat formatter = new DecimalFormat("###,###,###,###", new DecimalFormatSymbols(Locale.US));
			lastText = formatter.format(dblFinalAmout);
			activity.dateAmountFields[1].setText(lastText);
			activity.dateAmountFields[1].setSelection(lastText.length());
		  }
		activity.dateAmountFields[1].addTextChangedListener(this);

	}

}

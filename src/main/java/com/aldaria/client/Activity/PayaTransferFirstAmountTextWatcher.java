/*
 * Reformats the first date/amount field as the user types: slashes are stripped, the digits are
 * grouped in twos from the right and written back with slashes, so typing 140512 shows 14/05/12.
 * The watcher detaches itself while rewriting the field and remembers the last text it wrote.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class PayaTransferFirstAmountTextWatcher implements TextWatcher {

	private String lastText;
	final PayaTransferActivity activity;

	PayaTransferFirstAmountTextWatcher(PayaTransferActivity activity) {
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
		// Skips the call made when the field already holds the text this watcher last wrote.
		if (s.toString().equals(lastText))
			return;

		// Detached so the setText below does not re-enter this method.
		activity.dateAmountFields[0].removeTextChangedListener(this);
		String str = s.toString().replaceAll("[/]", "");
		if(str.trim().length()>0)
		  {
			// For input 1405/1 the digits are 14051, formatted with five minimum digits as 1,40,51
			// and shown as 1/40/51; text that is not a number makes parseDouble throw.
			double dblFinalAmout = Double.parseDouble(str);
			DecimalFormat formatter = new DecimalFormat("##,##,##", new DecimalFormatSymbols(Locale.US));
			// As many digits as typed, so a year such as 05 keeps its leading zero.
			formatter.setMinimumIntegerDigits(str.length());
			
			lastText = formatter.format(dblFinalAmout);
			String last = lastText.replaceAll("[,]", "/");
			activity.dateAmountFields[0].setText(last);
			activity.dateAmountFields[0].setSelection(last.length());
		  }
			activity.dateAmountFields[0].addTextChangedListener(this);

		

	}

}

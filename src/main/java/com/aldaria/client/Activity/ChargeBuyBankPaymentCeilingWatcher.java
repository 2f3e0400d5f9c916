/*
 * Rewrites input field 7 of the bank payment screen with comma thousands separators each time its
 * text changes. While it writes, it detaches itself so that its own setText does not call it
 * again.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class ChargeBuyBankPaymentCeilingWatcher implements TextWatcher {

final ChargeBuyBankPaymentActivity activity;

   ChargeBuyBankPaymentCeilingWatcher(ChargeBuyBankPaymentActivity activity) {
    this.activity = activity;
    this.lastText = "";
}
/**
 * Holds the last text this watcher wrote. It starts empty and is not updated when the field is
 * cleared.
 */
private String lastText;

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		if ( !s.toString().equals(lastText)) {
			activity.inputFields[7].removeTextChangedListener(this);
			// Commas are stripped before parsing, so "1,2345" becomes 12345 and is written back as
			// "12,345". The pattern keeps no decimals, so 1234.5 is rounded half-even to "1,234".
			String cleanString = s.toString().replaceAll("[,]", "");
            String decimalFormatString ="###,###,###";
            
			if(cleanString.trim().length()>0){
				double parsed = Double.parseDouble(cleanString);
				String formatted = new DecimalFormat(decimalFormatString, new DecimalFormatSymbols(Locale.US)).format(parsed);
				lastText = formatted;
				activity.inputFields[7].setText(formatted);
				// The cursor goes to the end so that typing continues after the digits the watcher
				// has inserted.
				activity.inputFields[7].setSelection(formatted.length());
			}
			activity.inputFields[7].addTextChangedListener(this);
		}
	}
}

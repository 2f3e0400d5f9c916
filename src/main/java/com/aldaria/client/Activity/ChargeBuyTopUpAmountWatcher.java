/*
 * Rewrites input field 3 of the top-up screen with comma thousands separators as its text changes.
 * It detaches itself during its own setText so the write does not trigger it again.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class ChargeBuyTopUpAmountWatcher implements TextWatcher {

final ChargeBuyTopUpActivity activity;

   ChargeBuyTopUpAmountWatcher(ChargeBuyTopUpActivity ChargeBuyTopUpActivity) {
    this.activity = ChargeBuyTopUpActivity;
    this.lastText = "";
}
private String lastText;

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// Text equal to lastText is already in the form this watcher last wrote, so it is left
		// alone.
		if ( !s.toString().equals(lastText)) {
			activity.inputFields[3].removeTextChangedListener(this);
			String cleanString = s.toString().replaceAll("[,]", "");
            String decimalFormatString ="###,###,###";
            
			if(cleanString.trim().length()>0){
				// Commas are removed first, so "1,0000" parses as 10000 and is written back as
				// "10,000".
				double parsed = Double.parseDouble(cleanString);
				String formatted = new DecimalFormat(decimalFormatString, new DecimalFormatSymbols(Locale.US)).format(parsed);
				lastText = formatted;
				activity.inputFields[3].setText(formatted);
				// Moving the cursor to the end keeps typing going after the new commas; for "1000"
				// the field reads "1,000" with the cursor after the last 0.
				activity.inputFields[3].setSelection(formatted.length());
			}
			activity.inputFields[3].addTextChangedListener(this);
		}
	}
}

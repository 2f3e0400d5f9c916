package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Formats value field 5 as an amount: strips non-digits and inserts a comma every three digits
 * from the right.
 */
final class InquiryChequeConfirmationAmountWatcher implements TextWatcher {
	final InquiryChequeConfirmationActivity activity;
	InquiryChequeConfirmationAmountWatcher(InquiryChequeConfirmationActivity a)
	{
		activity=a;
	}
	private String previouse_text="";
	String newText = "";
	@Override
	public final void afterTextChanged(Editable s) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

		if(!s.toString().equals(previouse_text))
		{
			// Removed around setText to stop the change from calling this method again.
			activity.valueViews[5].removeTextChangedListener(this);
			
			// amount
			newText = s.toString().replaceAll("[^\\d]", "");
			StringBuilder a = new StringBuilder(newText);
			int n = newText.length();
			// Example: "1234567" becomes "1,234,567"; a 3-digit value gets no comma.
			for(int i=1; i<=(n/3); i++)
		    a = (n - (3*i) > 0) ? a.insert(n-3*i,',') : a;
			newText = a.toString();
			
			activity.valueViews[5].setText(newText);
			activity.valueViews[5].addTextChangedListener(this);
		}

		
		
	}

}

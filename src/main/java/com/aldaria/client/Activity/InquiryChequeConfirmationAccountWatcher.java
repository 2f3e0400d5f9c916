package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Groups the digits of value field 4 in pairs from the right, separated by '/'.
 */
final class InquiryChequeConfirmationAccountWatcher implements TextWatcher {
	final InquiryChequeConfirmationActivity activity;
	InquiryChequeConfirmationAccountWatcher(InquiryChequeConfirmationActivity a)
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

		// previouse_text is never updated, so this check only skips empty text.
		if(!s.toString().equals(previouse_text))
		{
			// Detached while setText runs, so that setText does not call this method again.
			activity.valueViews[4].removeTextChangedListener(this);
			
			// group the digits in pairs separated by '/'
			newText = s.toString().replaceAll("[/]", "");
			StringBuilder a = new StringBuilder(newText);
			int n = newText.length();
			// Example: "123456" becomes "12/34/56"; "12345" becomes "1/23/45".
			for(int i=1; i<=(n/2); i++)
		    a = (n - (2*i) > 0) ? a.insert(n-2*i,'/') : a;
			newText = a.toString();
			

			activity.valueViews[4].setText(newText);
			activity.valueViews[4].addTextChangedListener(this);
		}

		
		
	}

}

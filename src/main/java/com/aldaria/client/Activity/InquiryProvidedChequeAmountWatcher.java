package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Adds thousands separators to serial input 2 after each edit and moves the cursor to the end.
 */
final class InquiryProvidedChequeAmountWatcher implements TextWatcher {
	final InquiryProvidedChequeActivity activity;
	InquiryProvidedChequeAmountWatcher(InquiryProvidedChequeActivity a)
	{
		activity=a;
	}
	private String previouse_text="";
	String newText = "";
	@Override
	public final void afterTextChanged(Editable arg0) {
		//serialInputs[2]
		if(!arg0.toString().equals(previouse_text))
		{			
			
			// Detached so that the setText below does not call afterTextChanged again.
			activity.serialInputs[2].removeTextChangedListener(this);

			newText = arg0.toString().replaceAll("[^\\d]", "");
			StringBuilder a = new StringBuilder(newText);
			int n = newText.length();
			// Example: "1000" becomes "1,000"; the n - 3i > 0 test prevents a leading comma.
			for(int i=1; i<=(n/3); i++)
			a = (n - (3*i) > 0) ? a.insert(n-3*i,',') : a;
			newText = a.toString();

			activity.serialInputs[2].setText(newText);
			// Moves the cursor to the end, because replacing the text would otherwise reset it.
			activity.serialInputs[2].setSelection(newText.length());
			
			
			
			
			activity.serialInputs[2].addTextChangedListener(this);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}

}

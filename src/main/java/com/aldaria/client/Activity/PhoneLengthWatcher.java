package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

/**
 * Limits phone input length by its first character: 11 characters for a leading 0, 10 for a
 * leading 9.
 */
final class PhoneLengthWatcher implements TextWatcher {
	final FirstLoginActivity activity;
	PhoneLengthWatcher(FirstLoginActivity a)
	{
		activity=a;
	}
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
		// Any other first character, or an empty field, leaves the current filter as it is.
		if(s.length()>0)
		{
			
			String prefix=s.toString().substring(0, 1);
			if(prefix.equals("0"))
			{
				// Replaces slot 0 of the shared filter array and applies it again to input field
				// 2.
				activity.phonefilterss[0] = new InputFilter.LengthFilter(11);
				activity.inputFields[2].setFilters(activity.phonefilterss);					
			}
			if(prefix.equals("9"))
			{
				activity.phonefilterss[0] = new InputFilter.LengthFilter(10);
				activity.inputFields[2].setFilters(activity.phonefilterss);					
			}
			
		}
	}

}

/*
 * Formats inputFields[2] of FacilityPaymentActivity as the user types, dropping letters, spaces
 * and old commas, regrouping the digits in threes and moving the cursor to the end. The watcher is
 * detached during its own setText so that write does not re-enter it.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class FacilityPaymentAmountWatcher implements TextWatcher
{
	/**
	 * Stays "" after construction, so only an empty field skips the rewrite.
	 */
	private String previousText;
	final FacilityPaymentActivity activity;
	String text;

	FacilityPaymentAmountWatcher(FacilityPaymentActivity facilitypaymentactivity)
	{
		activity = facilitypaymentactivity;
		previousText = "";
		text = "";
	}

	@Override
	public final void afterTextChanged(Editable editable)
    {
		if (!editable.toString().equals(previousText)) {
    		activity.inputFields[2].removeTextChangedListener(this);

    		// keep only digits and group them in threes with commas
    		text = editable.toString().replaceAll("[^\\d]", "");

    		StringBuilder builder = new StringBuilder(text);
    		int len = text.length();
    		// For example, "12,3456" gives the digits "123456" with len 6. With i=1 a comma goes
    		// in at 3, giving "123,456"; with i=2 it would go in at 0, so that pass is skipped.
    		for (int i = 1; i <= len / 3; i++)
    		{
    			if (len - i * 3 > 0)
    			{
    				builder = builder.insert(len - i * 3, ',');
    			}
    		}
    		text = builder.toString();
    		activity.inputFields[2].setText(text);
    		activity.inputFields[2].setSelection(text.length());
    		// Reattached only after it was detached above.
    		activity.inputFields[2].addTextChangedListener(this);
    	}
    }

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}

/*
 * Formats the amount field, serialInputs[2], after every change: it keeps only the digits, groups
 * them in threes with commas and writes the result back with the cursor at the end.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class DeleteChequeAmountFormatWatcher
	implements TextWatcher
{
	final DeleteChequeActivity activity;
	
	private String lastText = "";
	String text = "";
	
	DeleteChequeAmountFormatWatcher (final DeleteChequeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged (final Editable s)
	{
		// lastText is never reassigned, so only empty text is skipped; the listener is detached
		// around setText so the rewrite does not re-enter this method.
		if (!s.toString().equals(this.lastText))
		{
			this.activity.serialInputs[2].removeTextChangedListener(this);
			
			this.text = s.toString().replaceAll("[^\\d]", "");
			StringBuilder text = new StringBuilder(this.text);
			// Example: "1234567" gets a comma at index 4, then at 1, giving "1,234,567"; inserting
			// from the end keeps the lower indexes valid.
			final int length = this.text.length();
			// group the digits in threes with commas, counted from the end
			for (int i = 1; i <= length / 3; i++)
			{
				if (length - (3 * i) > 0) text = text.insert(length - (3 * i), ',');
			}
			this.text = text.toString();
			
			this.activity.serialInputs[2].setText(this.text);
			this.activity.serialInputs[2].setSelection(this.text.length());
			this.activity.serialInputs[2].addTextChangedListener(this);
		}
	}
	
	@Override
	public void beforeTextChanged (final CharSequence s,
		final int start,
		final int count,
		final int after)
	{
	}
	
	@Override
	public void onTextChanged (final CharSequence s,
		final int start,
		final int before,
		final int count)
	{
	}
	
}

/*
 * Rewrites the date field, chequeFields[2], on each change: slashes are removed, an all-digit
 * result gets a slash before every digit pair counted from the end, and the text is written back
 * with the cursor at the end.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ChequeDateFormatWatcher
	implements TextWatcher
{
	final ConfirmEditChequeActivity activity;
	String text = "";
	
	private String lastText = "";
	
	ChequeDateFormatWatcher (final ConfirmEditChequeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged (final Editable s)
	{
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
		// lastText is never reassigned in this class, so only empty text is skipped; the listener
		// is detached around setText so the rewrite does not re-enter this method.
		if (!s.toString().equals(this.lastText))
		{
			this.activity.chequeFields[2].removeTextChangedListener(this);
			
			this.text = s.toString().replaceAll("[/]", "");
			StringBuilder text = new StringBuilder(this.text);
			final int length = this.text.length();
			// Example: "123456" gets a slash at 4, then at 2, giving "12/34/56"; inserting from
			// the end keeps the earlier indexes valid, and text with any non-digit is written back
			// with its slashes removed.
			if (this.text.matches("\\d+"))
			{
				// insert a '/' before every pair of digits, counted from the end
				for (int i = 1; i <= length / 2; i++)
				{
					if (length - (2 * i) > 0) text = text.insert(length - (2 * i), '/');
				}
				this.text = text.toString();
			}
			
			this.activity.chequeFields[2].setText(this.text);
			this.activity.chequeFields[2].setSelection(this.text.length());
			
			this.activity.chequeFields[2].addTextChangedListener(this);
		}
	}
	
}

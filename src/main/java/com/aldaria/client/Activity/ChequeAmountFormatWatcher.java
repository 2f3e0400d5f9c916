/*
 * Reformats the amount field, chequeFields[3], as comma-grouped whole numbers each time its text
 * changes, then writes the result back with the cursor at the end. Only onTextChanged does work,
 * and lastText holds the last value written; text equal to it is left alone.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class ChequeAmountFormatWatcher
	implements TextWatcher
{
	final ConfirmEditChequeActivity activity;
	
	private String lastText = "";
	
	ChequeAmountFormatWatcher (final ConfirmEditChequeActivity activity)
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
		if (!s.toString().equals(this.lastText))
		{
			// The listener is detached while it rewrites the field so that its own setText does
			// not re-enter this method; every exit path below attaches it again.
			this.activity.chequeFields[3].removeTextChangedListener(this);
			
			final String cleanString =
				s.toString().replaceAll("[,]", "");
			
			if (cleanString.trim().length() > 0)
			{
				// Any character other than a digit or one decimal point throws
				// NumberFormatException, since only commas are stripped; such text is left as it is.
				final double parsed;
				try
				{
					parsed = Double.parseDouble(cleanString);
				}
				catch (final NumberFormatException e)
				{
					this.activity.chequeFields[3].addTextChangedListener(this);
					return;
				}
				// Example: "1234567" or "1,234,567" parses to 1234567.0 and formats as
				// "1,234,567"; Locale.US fixes the comma as separator, and the pattern has no
				// fraction digits, so any decimal part is rounded away.
				final DecimalFormat formatter = new DecimalFormat("###,###,###", new DecimalFormatSymbols(Locale.US));
				this.lastText = formatter.format(parsed);
				
				this.activity.chequeFields[3].setText(this.lastText);
				this.activity.chequeFields[3].setSelection(this.lastText.length());
			}
			
			this.activity.chequeFields[3].addTextChangedListener(this);
		}
	}
}

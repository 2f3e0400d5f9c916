/*
 * Rewrites fields[2] of EditChequeReceiptActivity as digits grouped in threes with commas, so
 * "1,0000" becomes "10,000". It detaches itself before setText so the rewrite does not call it
 * again.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class EditChequeReceiptAmountWatcher implements TextWatcher
{
	/**
	 * Never changed after the constructor, so only empty text skips the rewrite.
	 */
	private String previousText;
	final EditChequeReceiptActivity activity;
	String text;

	EditChequeReceiptAmountWatcher(EditChequeReceiptActivity editchequereceiptactivity)
	{
		activity = editchequereceiptactivity;
		previousText = "";
		text = "";
	}

	@Override
	public final void afterTextChanged(Editable editable)
    {
		if (!editable.toString().equals(previousText)) {
    		activity.fields[2].removeTextChangedListener(this);

    		// keep only digits and group them in threes with commas
    		text = editable.toString().replaceAll("[^\\d]", "");

    		StringBuilder builder = new StringBuilder(text);
    		int len = text.length();
    		for (int i = 1; i <= len / 3; i++)
    		{
    			// No comma goes before the first digit: for "123456" the second pass would insert
    			// at 0 and is skipped.
    			if (len - i * 3 > 0)
    			{
    				builder = builder.insert(len - i * 3, ',');
    			}
    		}
    		text = builder.toString();
    		activity.fields[2].setText(text);
    		// Reattached only after it was detached above.
    		activity.fields[2].addTextChangedListener(this);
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

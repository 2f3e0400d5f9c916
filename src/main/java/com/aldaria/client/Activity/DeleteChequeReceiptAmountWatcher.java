/*
 * Formats the amount typed into detailViews[2] of DeleteChequeReceiptActivity by dropping
 * non-digits and grouping the digits in threes with commas. The watcher detaches itself while it
 * writes the result back, so its own setText does not call it again.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class DeleteChequeReceiptAmountWatcher implements TextWatcher
{
	/**
	 * Set only in the constructor, so any non-empty text is reformatted.
	 */
	private String previousText;
	final DeleteChequeReceiptActivity activity;
	String text;

	DeleteChequeReceiptAmountWatcher(DeleteChequeReceiptActivity deletechequereceiptactivity)
	{
		activity = deletechequereceiptactivity;
		previousText = "";
		text = "";
	}

	@Override
	public final void afterTextChanged(Editable editable)
    {
		if (!editable.toString().equals(previousText)) {
    		activity.detailViews[2].removeTextChangedListener(this);

    		// keep only digits and group them in threes with commas
    		text = editable.toString().replaceAll("[^\\d]", "");

    		StringBuilder builder = new StringBuilder(text);
    		int len = text.length();
    		// Commas go in from right to left: "1234567" gets one at index 4, then one at index 1,
    		// giving "1,234,567".
    		for (int i = 1; i <= len / 3; i++)
    		{
    			if (len - i * 3 > 0)
    			{
    				builder = builder.insert(len - i * 3, ',');
    			}
    		}
    		text = builder.toString();
    		activity.detailViews[2].setText(text);
    		// Re-attached only after it was detached above.
    		activity.detailViews[2].addTextChangedListener(this);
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

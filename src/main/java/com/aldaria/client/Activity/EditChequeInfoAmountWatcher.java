/*
 * Keeps numberFields[2] of EditChequeInfoActivity showing its amount as comma-grouped digits, so
 * "12a345" becomes "12,345". After each rewrite it moves the cursor to the end.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class EditChequeInfoAmountWatcher implements TextWatcher
{
	private String previousText;
	final EditChequeInfoActivity activity;
	String text;

	EditChequeInfoAmountWatcher(EditChequeInfoActivity editchequeinfoactivity)
	{
		activity = editchequeinfoactivity;
		previousText = "";
		text = "";
	}

	@Override
	public final void afterTextChanged(Editable editable)
    {
		if (!editable.toString().equals(previousText)) {
    		// Detached so the setText below does not call this watcher again.
    		activity.numberFields[2].removeTextChangedListener(this);

    		// keep only digits and group them in threes with commas
    		text = editable.toString().replaceAll("[^\\d]", "");

    		StringBuilder builder = new StringBuilder(text);
    		int len = text.length();
    		for (int i = 1; i <= len / 3; i++)
    		{
    			if (len - i * 3 > 0)
    			{
    				builder = builder.insert(len - i * 3, ',');
    			}
    		}
    		text = builder.toString();
    		activity.numberFields[2].setText(text);
    		// Puts the cursor after the last character, since setText replaces the whole text.
    		activity.numberFields[2].setSelection(text.length());
    	}
    	// This call sits outside the if, so it also runs when the branch was skipped.
    	activity.numberFields[2].addTextChangedListener(this);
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

/*
 * Hides the soft keyboard when the watched view loses focus, using the window token of the second
 * date/amount field.
 */
package com.aldaria.client.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class PayaTransferKeyboardFocusListener implements View.OnFocusChangeListener {



	final PayaTransferActivity activity;

	PayaTransferKeyboardFocusListener(PayaTransferActivity activity) {
		this.activity = activity;
		
	} 

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus)
	        {
	            View view = activity.getCurrentFocus();
	           
	              // Runs only on focus loss; gaining focus leaves the keyboard as it is.
	              InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	              imm.hideSoftInputFromWindow(activity.dateAmountFields[1].getWindowToken(), 0);
	        }
	    }
	


}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard on any touch of the view it is attached to, whatever the action, and
 * still lets the view handle the touch.
 */
final class EditChequeInfoHideKeyboardListener implements View.OnTouchListener
{
	final EditChequeInfoActivity activity;

	EditChequeInfoHideKeyboardListener(EditChequeInfoActivity editchequeinfoactivity)
	{
		activity = editchequeinfoactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves a keyboard that was force-shown open.
		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    	return false; // let the view handle the touch as well
    }

}

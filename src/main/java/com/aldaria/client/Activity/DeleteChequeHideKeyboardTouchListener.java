/*
 * Hides the soft keyboard for the touched view's window on every touch event and returns false, so
 * the touch still reaches the view's own handling.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class DeleteChequeHideKeyboardTouchListener
    implements View.OnTouchListener
{
    final DeleteChequeActivity activity;

    DeleteChequeHideKeyboardTouchListener(final DeleteChequeActivity activity)
    {
	this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v,
	    final MotionEvent event)
    {
	InputMethodManager inputMethodManager = (InputMethodManager)this.activity
		.getSystemService(this.activity.appContext.INPUT_METHOD_SERVICE);
	// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
	inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 2);
	return false;
    }
}

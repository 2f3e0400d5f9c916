/*
 * Hides the soft keyboard for the window holding the touched view on every touch event it
 * receives, moves included.
 */
package com.aldaria.client.Activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

final class ConfirmEditChequeHideKeyboardTouchListener implements OnTouchListener {

	private final ConfirmEditChequeActivity activity;
	
	ConfirmEditChequeHideKeyboardTouchListener(final ConfirmEditChequeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		final InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// after the keyboard is hidden.
		return false;
	}

}

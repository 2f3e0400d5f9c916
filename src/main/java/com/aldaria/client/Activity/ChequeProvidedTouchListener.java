/*
 * Switches the button between its down and up images as a touch starts or is cancelled. Lifting
 * the finger restores the up image first, then hands off to the activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Provided button on the cheque panel.
 */
final class ChequeProvidedTouchListener implements View.OnTouchListener {

	final SSChequePanelActivity activity;
	
	ChequeProvidedTouchListener(SSChequePanelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.provided_btn_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.provided_btn_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.provided_btn_up));
			// Release opens the provided-cheques screen.
			activity.showProvidedCheques();
		}
		// Returning true keeps every event of the gesture with this listener, and the view's own
		// click handling is skipped.
		return true;
	}
	
}

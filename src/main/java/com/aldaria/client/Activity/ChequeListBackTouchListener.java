/*
 * Shows the down image while the back button is pressed and the up image on cancel or release.
 * Release also has the activity finish with its result.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button of the cheque list.
 */
final class ChequeListBackTouchListener implements View.OnTouchListener {

	final SSChequePanelActivity activity;
	
	ChequeListBackTouchListener(SSChequePanelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_up));
			activity.finishWithResult();
		}
		// Returning true consumes the whole gesture, so the view's built-in click handling never
		// runs alongside this listener.
		return true;
	}
}

/*
 * Switches the cancel button between its down and up images as a touch starts or is cancelled. On
 * release it restores the up image before handing off to the activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Cancel button on the direction screen.
 */
final class CancelFarsiTouchListener implements View.OnTouchListener {

	final SelectTextDirectionActivity activity;
	
	CancelFarsiTouchListener(SelectTextDirectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cancel_farsi_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cancel_farsi_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cancel_farsi_up));
			// Release closes the direction activity.
			activity.close();
		}
		// Returning true consumes the whole gesture, so this listener gets every event and the
		// view's own click logic does not also run.
		return true;
	}
}

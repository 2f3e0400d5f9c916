/*
 * Touch handler for the save button of SelectTextDirectionActivity. Press and cancel switch the
 * button image. Release restores the up image and has the activity save the current selection.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DirectionSaveTouchListener implements View.OnTouchListener {

	final SelectTextDirectionActivity activity;

	DirectionSaveTouchListener(SelectTextDirectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_save_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_save_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_save_up));
			activity.saveSelection();
		}
		// Returning true consumes every event, so the view's own click handling does not also
		// fire.
		return true;
	}
}

/*
 * Handles the back item of the bill and facilities menu by swapping between the list_back pressed
 * and released drawables. On release it ends the screen through finishWithResult.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BillFacilitiesBackTouchListener implements View.OnTouchListener {
	final BillFacilitiesActivity activity;

	BillFacilitiesBackTouchListener(BillFacilitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.list_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.list_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.list_back_up));
			
			// Runs after the drawable reset; a cancelled gesture never reaches here, so the screen
			// stays open.
			activity.finishWithResult();
			
			break;
		}
		return true;
	}
}

/*
 * Gives ActiveRegularBillActivity's search button its pressed and released images, and opens the
 * account list when a touch ends on it. Returning true consumes every event, so the view's own
 * click handling never runs and the action has to live in ACTION_UP.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ActiveRegularBillSearchTouchListener implements
		View.OnTouchListener {
	final ActiveRegularBillActivity activity;

	ActiveRegularBillSearchTouchListener(ActiveRegularBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_search_down));
			break;
		// A cancelled gesture only restores the up image and opens nothing.
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_search_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_search_up));
			activity.showAccountList();
			break;
		}
		return true;
	}
}

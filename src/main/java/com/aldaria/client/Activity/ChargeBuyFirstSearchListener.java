/*
 * Drives the first search button of the ChargeBuy inquiry screen, swapping search down and up
 * images with the touch and calling selectAccount on release.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/** Handles events for "search" button in ChargeBuy inquiry panel */
final class ChargeBuyFirstSearchListener implements View.OnTouchListener {

	final ChargeBuyActivity activity;

	/** Constructor */
	ChargeBuyFirstSearchListener(final ChargeBuyActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, android.view.MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_up));
			activity.selectAccount();
			break;
		}
		// All events are consumed, so the view's own click handling never runs and selectAccount
		// fires only from release.
		return true;
	}

}

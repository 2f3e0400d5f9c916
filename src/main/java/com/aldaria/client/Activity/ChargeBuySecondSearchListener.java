/*
 * Drives the second search button of the ChargeBuy inquiry screen: press shows the down image,
 * cancel and release restore the up image, and release calls selectOperator.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles events for the second "search" button in ChargeBuy inquiry panel
 */
final class ChargeBuySecondSearchListener implements View.OnTouchListener {

	final ChargeBuyActivity activity;

	/** Constructor */
	ChargeBuySecondSearchListener(final ChargeBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(
			View view, android.view.MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_down));
			break;
		// A cancelled touch only restores the image and never calls selectOperator.
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_up));
			activity.selectOperator();
			break;
		}
		return true;
	}

}

/*
 * Drives the search button of the bounced-cheque inquiry screen: pressing shows the down image,
 * cancel restores the up image, and release restores it and opens the account list through the
 * activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/** Handles events for "search" button in Bounced-Cheque Report inquiry panel */
final class BouncedChequeReportSearchListener implements View.OnTouchListener {

	final BouncedChequeReportActivity activity;

	/** Constructor */
	BouncedChequeReportSearchListener(
			final BouncedChequeReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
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

			activity.openAccountList();
			break;
		}
		// Returning true for every action, moves included, keeps this gesture routed to this
		// listener.
		return true;
	}
}

/*
 * Touch handler for the account report screen's search button; each drawable swap reads the
 * activity's resources, and a release restores search_up before handing control to
 * openAccountList.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Shows the search button pressed on touch down and, on release, restores it and runs the
 * activity's account list.
 */
final class ChequeReportAccountSearchTouchListener implements
		OnTouchListener {

	private final ChequeReportAccountActivity activity;

	ChequeReportAccountSearchTouchListener(
			final ChequeReportAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_down));
			break;
		// ACTION_CANCEL only restores the look, so an interrupted press opens nothing.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_up));
			activity.openAccountList();
			break;
		}

		// Returning true consumes each event, so no click listener on the view runs.
		return true;
	}
}

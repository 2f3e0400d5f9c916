/*
 * Search button touch handler for the cheque request screen, toggling the search_down and
 * search_up backgrounds and, once released, passing the activity to the static showAccountList.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ChequeRequestSearchTouchListener implements OnTouchListener {

	private final ChequeRequestActivity activity;

	ChequeRequestSearchTouchListener(
			final ChequeRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_up));
			ChequeRequestActivity.showAccountList(activity);
			break;
		}
		// True consumes every event, so no click listener on the view runs, and ACTION_MOVE leaves
		// the look unchanged.
		return true;
		
	}
}

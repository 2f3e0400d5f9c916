/*
 * Touch handler for the favorites button on the cheque request confirm screen; it shows
 * favorites_down while pressed, favorites_up otherwise, and on release passes the activity to the
 * static showChequeTypes.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ChequeRequestConfirmFavoritesTouchListener implements
		OnTouchListener {

	private final ChequeRequestConfrimActivity activity;

	ChequeRequestConfirmFavoritesTouchListener(
			final ChequeRequestConfrimActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.favorites_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.favorites_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.favorites_up));
			ChequeRequestConfrimActivity.showChequeTypes(activity);
			break;
		}
		// Returning true consumes every event, so the view's own click handling does not run;
		// moves leave the background unchanged.
		return true;

	}
}

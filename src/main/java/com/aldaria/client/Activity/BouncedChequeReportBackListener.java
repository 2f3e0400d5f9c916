/*
 * Gives the back button of the bounced-cheque inquiry screen a pressed look: press shows the down
 * image, cancel or release restore the up image, and only release calls closeScreen.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/** Handles events for "back" button in Bounced-Cheque Report inquiry panel */
final class BouncedChequeReportBackListener implements View.OnTouchListener {

	final BouncedChequeReportActivity activity;

	/** Constructor */
	BouncedChequeReportBackListener(
			final BouncedChequeReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			activity.closeScreen();
			break;
		}
		// Consuming every event keeps the rest of the gesture coming here and stops the view's own
		// click handling from running.
		return true;
	}
}

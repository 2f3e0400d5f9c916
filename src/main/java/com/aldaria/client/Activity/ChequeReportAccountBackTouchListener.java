package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Back button listener. It shows the pressed background on down, and on up restores it and calls
 * the activity's goBack.
 */
final class ChequeReportAccountBackTouchListener implements OnTouchListener {

	private final ChequeReportAccountActivity activity;

	ChequeReportAccountBackTouchListener(
			final ChequeReportAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			activity.goBack();
			break;

		}
		// Consuming the event keeps the UP event coming here.
		return true;
	}
}

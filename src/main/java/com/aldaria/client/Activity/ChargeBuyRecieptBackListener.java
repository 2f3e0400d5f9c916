/*
 * Handles the back button on the charge purchase receipt screen by swapping its pressed and
 * released images. When the touch lifts, it calls goBack on the stored screen.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeBuyRecieptBackListener implements View.OnTouchListener {
	final ChargeBuyRecieptActivity activity;

	/**
	 * The screen passed in is held for the listener's whole life, both for its resources and for
	 * the goBack call.
	 */
	ChargeBuyRecieptBackListener(ChargeBuyRecieptActivity app) {
		activity = app;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Every event is consumed by returning true.
		switch(e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			activity.goBack();
			break;
		}
		return true;
	}
}

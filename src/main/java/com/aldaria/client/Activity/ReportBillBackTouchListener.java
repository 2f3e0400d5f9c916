/*
 * Touch handler for the back button of ReportRegularPaymentBillActivity. Press and cancel switch
 * between the down and up images. Release restores the up image and calls the activity's back().
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ReportBillBackTouchListener implements View.OnTouchListener {

	final ReportRegularPaymentBillActivity activity;
	
	ReportBillBackTouchListener(ReportRegularPaymentBillActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case  MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			activity.back();
		}
		// Returning true consumes every event, so the view's built-in click handling never runs.
		return true;
	}
}

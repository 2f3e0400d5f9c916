/*
 * Touch handler for the send button of ActiveRegularBillActivity. Press and cancel switch the
 * button between its down and up images. Release restores the up image and asks the activity to
 * send its request.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ActiveBillSendTouchListener implements View.OnTouchListener {

	final ActiveRegularBillActivity activity;
	
	ActiveBillSendTouchListener(ActiveRegularBillActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case  MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
			// The view is disabled before sending. A disabled view passes no touches to this
			// listener, so further taps cannot start a second send until other code re-enables the
			// button.
			v.setEnabled(false);
			activity.sendRequest();
		}
		// Returning true consumes every event, so the view's own click handling never runs.
		return true;
	}
}

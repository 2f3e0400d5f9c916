/*
 * Touch handler for the send button of ReportRegularPaymentBillActivity. Press and cancel switch
 * the button image. Release restores the up image and starts the activity's request.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ReportBillSendTouchListener implements View.OnTouchListener {

	final ReportRegularPaymentBillActivity activity;
	
	ReportBillSendTouchListener(ReportRegularPaymentBillActivity activity) {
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
			// The button is disabled before the request starts. A disabled view delivers no
			// touches to this listener, so repeated taps cannot send twice until other code
			// re-enables it.
			v.setEnabled(false);
			activity.sendRequest();
		}
		return true;
	}
}

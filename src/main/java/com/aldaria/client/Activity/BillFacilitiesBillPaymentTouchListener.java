/*
 * Animates the bill payment item of the bill and facilities menu between its pressed and released
 * drawables. On release it only calls startIdleTimer on the activity; this listener opens no other
 * screen itself.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BillFacilitiesBillPaymentTouchListener implements View.OnTouchListener {
	final BillFacilitiesActivity activity;

	BillFacilitiesBillPaymentTouchListener(BillFacilitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.t_list_billpayment_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.t_list_billpayment_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.t_list_billpayment_up));
			activity.startIdleTimer();
			break;
		}
		// True keeps the rest of the gesture routed here.
		return true;
	}
}

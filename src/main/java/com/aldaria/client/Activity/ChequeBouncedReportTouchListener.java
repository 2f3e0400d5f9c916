/*
 * Swaps the cheque report button between pressed and released drawables and calls hideSmsButton on
 * the bounced-cheque activity when released.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChequeBouncedReportTouchListener implements View.OnTouchListener {
	final ChequeBouncedPannelActivity activity;

	ChequeBouncedReportTouchListener(ChequeBouncedPannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_cheque_report_down));
			break;
		// A cancelled gesture resets the image and skips hideSmsButton.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_cheque_report_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_cheque_report_up));
			activity.hideSmsButton();
			break;
		}
		// Returning true keeps the view's own click handling from running.
		return true;
	}
}

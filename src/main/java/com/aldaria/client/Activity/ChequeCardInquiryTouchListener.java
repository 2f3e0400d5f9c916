package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the cheque inquiry button. It opens the cheque inquiry when the finger lifts
 * and consumes every touch event.
 */
final class ChequeCardInquiryTouchListener implements View.OnTouchListener {
	final ChequeCardPanelActivity activity;

	ChequeCardInquiryTouchListener(ChequeCardPanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_chequeinquiry_down1));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_chequeinquiry_up1));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_chequeinquiry_up1));
			// Only the release opens the inquiry; press and move events just keep or
			// change the drawable.
			activity.openChequeInquiry();
			break;
		}
		return true;
	}
}

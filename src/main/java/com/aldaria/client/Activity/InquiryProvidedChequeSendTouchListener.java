package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Send button on the provided cheque inquiry screen: runs the send step on release, then disables
 * the button so it cannot be sent twice.
 */
final class InquiryProvidedChequeSendTouchListener implements View.OnTouchListener {
	final InquiryProvidedChequeActivity activity;
	InquiryProvidedChequeSendTouchListener(InquiryProvidedChequeActivity a)
	{
		activity=a;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_down));
			break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
				InquiryProvidedChequeActivity.sendInquiry(activity);
				v.setEnabled(false);
			break;
		}
		return true;
	}

}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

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
				((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_down));
			break;
			case MotionEvent.ACTION_CANCEL:
				((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
				break;
			case MotionEvent.ACTION_UP:
				((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
				InquiryProvidedChequeActivity.sendInquiry(activity);
				v.setEnabled(false);
			break;
		}
		return true;
	}

}

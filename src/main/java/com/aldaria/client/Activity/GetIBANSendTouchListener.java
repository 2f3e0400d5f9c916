package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Send button on the IBAN screen: runs the send step on release and then disables the button.
 */
final class GetIBANSendTouchListener implements View.OnTouchListener {
	final GetIBANActivity activity;
	GetIBANSendTouchListener(GetIBANActivity a)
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
				activity.sendRequest();
				// Disabling the button after the call blocks a second send from repeated taps.
				v.setEnabled(false);
			break;
		}
		return true;
	}

}

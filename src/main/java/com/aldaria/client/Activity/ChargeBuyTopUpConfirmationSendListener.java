/*
 * Drives the send button on the top-up confirmation screen, showing its pressed and released
 * images. On a lift it calls sendRequest and then disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeBuyTopUpConfirmationSendListener implements View.OnTouchListener {

	final ChargeBuyTopUpConfirmationActivity activity;

	ChargeBuyTopUpConfirmationSendListener(ChargeBuyTopUpConfirmationActivity chargebuytopupconfirmationactivity) {
		activity = chargebuytopupconfirmationactivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		switch(motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
			activity.sendRequest();
			// The button is disabled after sendRequest, and nothing in this listener enables it
			// again, so any retry depends on the screen enabling it.
			view.setEnabled(false);
			break;
		}
		return true;
	}
}

/*
 * Touch handler for the send button of TransferActivity. Press and cancel switch between the down
 * and up images. Release restores the up image, sends the transfer and disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class TransferSendTouchListener implements View.OnTouchListener {

	final TransferActivity activity;
	
	TransferSendTouchListener(TransferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
			// The send starts before the button is disabled. A disabled view delivers no more
			// touches here, so repeated releases cannot send again until the button is re-enabled
			// elsewhere.
			TransferActivity.sendTransfer(activity);
			((Button)v).setEnabled(false);
		}
		return true;
	}
}

/*
 * Touch handler for the send button of TransferConfirmActivity. Release counts only inside the
 * button's bounds. Depending on transfer.getCount(), it either asks for credentials first or sends
 * at once, and it disables the button either way.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class TransferConfirmSendTouchListener implements View.OnTouchListener {

	final TransferConfirmActivity activity;
	
	TransferConfirmSendTouchListener(TransferConfirmActivity activity) {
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
			
			// If the finger lifts outside the view's own coordinates, the press is abandoned. The
			// button stays enabled and nothing is sent.
			if (event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
				break;
			}
			
			// A count of exactly 1 goes through the credentials dialog. Any other count, including
			// 0, sends the transfer request directly. Either way the button is disabled, so a
			// second release cannot trigger again.
			if (activity.transfer.getCount() == 1) {
				TransferConfirmActivity.showCredentialsDialog(activity);
				((Button)v).setEnabled(false);
			} else {
				TransferConfirmActivity.sendTransferRequest(activity);
				((Button)v).setEnabled(false);
			}
			break;
		}
		return true;
	}
}

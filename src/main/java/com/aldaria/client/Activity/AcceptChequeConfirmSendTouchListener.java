/*
 * Swaps the view between its send-down and send-up backgrounds as a touch goes down and ends. When
 * the touch lifts, it passes the owning AcceptChequeConfirmActivity to that class's static
 * sendRequest and then disables the view.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class AcceptChequeConfirmSendTouchListener implements View.OnTouchListener {
	final AcceptChequeConfirmActivity activity;

	AcceptChequeConfirmSendTouchListener(AcceptChequeConfirmActivity acceptChequeConfirmActivity) {
		activity = acceptChequeConfirmActivity;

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
			// Runs on every lift and never checks where the finger is, so a press dragged off the
			// button still sends.
			AcceptChequeConfirmActivity.sendRequest(activity);
			// Disabled after sendRequest returns; a touch within sendRequest still sees it enabled.
			v.setEnabled(false);
			break;
		}
		// Returning true claims every event, so the view's own click handling never runs and the
		// lift has to be acted on here.
		return true;
	}
}

/*
 * Touch handler for the cheque confirm button of SSChequePanelActivity. Press and cancel switch
 * between the down and up images. Release restores the up image and shows the invalid-cheque
 * dialog.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChequeConfirmTouchListener implements View.OnTouchListener {

	final SSChequePanelActivity activity;
	
	ChequeConfirmTouchListener(SSChequePanelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cheque_confirm_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cheque_confirm_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cheque_confirm_up));
			activity.showInvalidChequeDialog();
		}
		// Returning true consumes every event, so no separate click listener on the view is
		// triggered.
		return true;
	}
}

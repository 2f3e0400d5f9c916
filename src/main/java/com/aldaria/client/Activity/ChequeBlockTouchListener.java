/*
 * Touch handler for the cheque block button of SSChequePanelActivity. Press and cancel switch the
 * button image. Release restores the up image and opens the activity's invalid-cheque dialog.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChequeBlockTouchListener implements View.OnTouchListener {

	final SSChequePanelActivity activity;
	
	ChequeBlockTouchListener(SSChequePanelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cheque_block_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cheque_block_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cheque_block_up));
			activity.showInvalidChequeDialog();
		}
		// Returning true consumes every event, so the view's own click handling does not also
		// fire.
		return true;
	}
}

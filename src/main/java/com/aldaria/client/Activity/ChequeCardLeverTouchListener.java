/*
 * Gives the lever button its down and up images and calls openChequeConfirmPanel on the activity
 * when the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChequeCardLeverTouchListener implements View.OnTouchListener {
	final ChequeCardPanelActivity activity;

	ChequeCardLeverTouchListener(ChequeCardPanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.cheque_lever_down1));
			break;
		// Cancel returns to the up image without opening the panel.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.cheque_lever_up1));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.cheque_lever_up1));
			activity.openChequeConfirmPanel();
			break;
		}
		// Consumes every event for this view.
		return true;
	}
}

/*
 * Press feedback for the card-block button, with openAccountSelection on the activity called only
 * when the press is released.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChequeCardBlockTouchListener implements View.OnTouchListener {
	final ChequeCardPanelActivity activity;

	ChequeCardBlockTouchListener(ChequeCardPanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Moves and secondary-pointer actions hit no case and change nothing.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_cardblock_down1));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_cardblock_up1));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_cardblock_up1));
			activity.openAccountSelection();
			break;
		}
		// Consumes all events, including those no case handles.
		return true;
	}
}

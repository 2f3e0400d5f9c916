/*
 * Shows card_panel_down1 while the card panel is pressed and card_pannel1 otherwise, opening the
 * connect and disconnect panel through the activity on release.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChequeCardPanelTouchListener implements View.OnTouchListener {
	final ChequeCardPanelActivity activity;

	ChequeCardPanelTouchListener(ChequeCardPanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.card_panel_down1));

			break;
		// Cancel restores the resting image but opens nothing.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.card_pannel1));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.card_pannel1));

			activity.openCardConnectDisconnectPanel();
			break;
		}
		// Returning true consumes all events.
		return true;
	}
}

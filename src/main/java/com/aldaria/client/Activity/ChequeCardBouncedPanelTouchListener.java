/*
 * Swaps the bounced-cheque panel button between its pressed and released images and restarts the
 * activity's idle timer on release.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class ChequeCardBouncedPanelTouchListener implements View.OnTouchListener {
	final ChequeCardPanelActivity activity;

	ChequeCardBouncedPanelTouchListener(ChequeCardPanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the touch-down branch casts to Button, so the view must be a Button for touch-down
		// to work; the other branches use plain View.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((Button) v)
					.setBackgroundDrawable(activity.getResources().getDrawable(
							R.drawable.t_list_bouncedcheque_panel_down1));

			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_bouncedcheque_panel_up1));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_bouncedcheque_panel_up1));
			activity.startIdleTimer();
			break;
		}
		// Every event is consumed.
		return true;
	}
}

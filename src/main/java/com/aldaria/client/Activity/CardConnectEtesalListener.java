/*
 * Drives the Etesal button of the card connect/disconnect panel, swapping list_etesal images with
 * the touch; touches that end in release call startIdleTimer on the activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles Etesal button events in CardConnectDisconnectPannelActivity panel
 */
final class CardConnectEtesalListener implements View.OnTouchListener {

	final CardConnectDisconnectPannelActivity activity;

	/** Constructor */
	CardConnectEtesalListener(final CardConnectDisconnectPannelActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, android.view.MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_etesal_down));
			break;
		// Cancel restores the up image but skips startIdleTimer, so only a completed press reaches
		// the activity.
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_etesal_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_etesal_up));
			activity.startIdleTimer(); // "Etesal" button pressed
			break;
		}
		return true;
	};
}

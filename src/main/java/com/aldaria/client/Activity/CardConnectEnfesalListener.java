/*
 * Drives the Enfesal button of the card connect/disconnect panel, swapping list_enfesal down and
 * up images with the touch and calling openDisconnectFromCard on release.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles Enfesal button events in CardConnectDisconnectPannelActivity panel
 */
final class CardConnectEnfesalListener implements View.OnTouchListener {

	final CardConnectDisconnectPannelActivity activity;

	/** Constructor */
	CardConnectEnfesalListener(final CardConnectDisconnectPannelActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, android.view.MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_enfesal_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_enfesal_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_enfesal_up));
			activity.openDisconnectFromCard(); // "Enfesal" button pressed
			break;
		}
		// Every action is consumed, so moves are ignored yet still delivered here, and the view's
		// click handling never runs.
		return true;
	};
}

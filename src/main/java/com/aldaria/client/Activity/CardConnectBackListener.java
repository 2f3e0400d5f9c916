/*
 * Drives the back button of the card connect/disconnect panel with the list_back images, showing
 * the down image while pressed and, on release, restoring the up image and calling returnToCaller.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles Back button events in CardConnectDisconnectPannelActivity panel
 */
final class CardConnectBackListener implements View.OnTouchListener {

	final CardConnectDisconnectPannelActivity activity;

	/** Constructor */
	CardConnectBackListener(final CardConnectDisconnectPannelActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, android.view.MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_back_down));
			break;
		// A cancelled gesture, such as one taken over by a parent view, only restores the up image
		// and triggers nothing.
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_back_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_back_up));
			activity.returnToCaller(); // "Back" button pressed
			break;
		}
		return true;
	};
}

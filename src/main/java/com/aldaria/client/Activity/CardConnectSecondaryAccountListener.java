/*
 * Drives the secondary-account button of the card connect/disconnect panel with the
 * card_secondary_account images; down shows the pressed image, cancel and release restore the up
 * image, and release also calls hideSmsButton.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles Secondary Account button events in CardConnectDisconnectPannelActivity panel
 */
final class CardConnectSecondaryAccountListener implements View.OnTouchListener {

	final CardConnectDisconnectPannelActivity activity;

	/** Constructor */
	CardConnectSecondaryAccountListener(final CardConnectDisconnectPannelActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, android.view.MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.card_secondary_account_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.card_secondary_account_up));
			break;
		// Release acts without checking where the finger lifted, so sliding off the button before
		// lifting still calls hideSmsButton.
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.card_secondary_account_up));
			activity.hideSmsButton(); // "Secondary Account" button pressed
			break;
		}
		return true;
	};
}

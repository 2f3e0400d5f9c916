/*
 * Drives the charge-buy submit button: pressed and released images follow the touch, and release
 * calls buyCharge and then disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Handles events for "Submit" button in ChargeBuy panel
 */
final class ChargeBuySubmitListener implements View.OnTouchListener {

	final ChargeBuyActivity activity;

	/** Constructor */
	ChargeBuySubmitListener(final ChargeBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(
			View view, android.view.MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_chargebuy_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_chargebuy_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_chargebuy_up));
			// Disabling follows buyCharge; since a disabled view stops passing touches to this
			// listener, repeat taps do nothing until it is enabled again.
			activity.buyCharge();
			((Button) view).setEnabled(false);
			break;
		}
		return true;
	};
}

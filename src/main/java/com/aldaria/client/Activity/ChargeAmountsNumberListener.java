/*
 * Gives each numeric key of the ChargeAmounts screen the buttonnumbers down and up images and, on
 * release, hands the touched view itself to setSoundOffButton.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles events for numerical buttons in ChargeAmounts panel
 */
final class ChargeAmountsNumberListener implements View.OnTouchListener {

	final ChargeAmountsActivity activity;

	/** Constructor */
	ChargeAmountsNumberListener(final ChargeAmountsActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.buttonnumbers_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.buttonnumbers_up));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.buttonnumbers_up));
			// The touched view is passed on, so the activity can tell which key was released.
			activity.setSoundOffButton(view);
			break;
		}
		return true;
	}
}

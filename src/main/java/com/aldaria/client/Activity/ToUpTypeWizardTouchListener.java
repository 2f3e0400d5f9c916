/*
 * Gives the wizard button pressed and released images and calls selectTopUp19 on the top-up type
 * activity when the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ToUpTypeWizardTouchListener implements View.OnTouchListener {
	final ChargeToUpTypeActivity activity;

	ToUpTypeWizardTouchListener(ChargeToUpTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_wizard_down));
			break;
		// Cancel resets the image and skips selectTopUp19.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_wizard_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_wizard_up));
			activity.selectTopUp19();
			break;
		}
		// Returning true consumes all events, so the view's own click handling never runs.
		return true;
	}
}

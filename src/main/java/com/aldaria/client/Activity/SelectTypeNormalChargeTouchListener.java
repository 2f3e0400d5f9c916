/*
 * Switches the normal-charge button between pressed and released images and calls hideSmsButton on
 * the select-type activity when the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SelectTypeNormalChargeTouchListener implements View.OnTouchListener {
	final ChargePanelSelectTypeActivity activity;

	SelectTypeNormalChargeTouchListener(ChargePanelSelectTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.normal_charge_down));
			break;
		// A cancelled press only resets the image.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.normal_charge_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.normal_charge_up));
			activity.hideSmsButton();
			break;
		}
		// Consumes every event, so the view's own touch handling never runs.
		return true;
	}
}

/*
 * Gives the Talia button pressed feedback and, on release only, calls selectTalia on the
 * ChargeOpratorsActivity it holds.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeOperatorTaliaTouchListener implements View.OnTouchListener {
	final ChargeOpratorsActivity activity;

	ChargeOperatorTaliaTouchListener(ChargeOpratorsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// getAction is compared unmasked, so secondary-pointer events fall outside every case and
		// change nothing.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_talia_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_talia_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_talia_up));
			activity.selectTalia();
			break;
		}
		// Always true, so the view's own touch and click handling never runs.
		return true;
	}
}

/*
 * Shows the pressed and released images named chargebuy_hamraheavval on an operator button. When
 * the touch is lifted, it calls the screen's hideSmsButton.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeOpratorsHamrahEavvalTouchListener implements View.OnTouchListener {
	final ChargeOpratorsActivity activity;

	ChargeOpratorsHamrahEavvalTouchListener(ChargeOpratorsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Every event is consumed by returning true.
		switch(e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.chargebuy_hamraheavval_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.chargebuy_hamraheavval_up));
			break;
		// Up both restores the released image and calls hideSmsButton; a cancel only restores the
		// image.
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.chargebuy_hamraheavval_up));
			activity.hideSmsButton();
			break;
		}
		return true;
	}
}

/*
 * Back button handler for the operator screen: back drawables on press and release, with
 * cancelOperatorSelection called on release.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeOperatorsBackTouchListener implements View.OnTouchListener {
	final ChargeOpratorsActivity activity;

	ChargeOperatorsBackTouchListener(ChargeOpratorsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// A move off the button keeps the down drawable, since only down, cancel and up are
		// handled.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			activity.cancelOperatorSelection();
			break;
		}
		// Consumes all events for this view.
		return true;
	}
}

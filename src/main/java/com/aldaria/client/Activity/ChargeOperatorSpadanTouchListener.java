/*
 * Swaps the Spadan button between its down and up drawables and calls selectSpadan on the activity
 * when the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeOperatorSpadanTouchListener implements View.OnTouchListener {
	final ChargeOpratorsActivity activity;

	ChargeOperatorSpadanTouchListener(ChargeOpratorsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_spadan_down));
			break;
		// A cancelled gesture restores the up drawable but never reaches selectSpadan.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_spadan_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_spadan_up));
			activity.selectSpadan();
			break;
		}
		// Returning true claims the whole gesture for this listener.
		return true;
	}
}

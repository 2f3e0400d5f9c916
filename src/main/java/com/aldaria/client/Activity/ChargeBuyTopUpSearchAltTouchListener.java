/*
 * Serves a search button on the top-up screen with pressed and released search images. On a lift
 * it passes the stored screen to the static selectTopUpType.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeBuyTopUpSearchAltTouchListener implements View.OnTouchListener {
	final ChargeBuyTopUpActivity activity;

	ChargeBuyTopUpSearchAltTouchListener(ChargeBuyTopUpActivity chargebuytopupactivity) {
		this.activity = chargebuytopupactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Every event is consumed by returning true.
		switch(e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
			break;
		// Only up calls selectTopUpType; a cancel just restores the released image.
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
			ChargeBuyTopUpActivity.selectTopUpType(activity);
			break;
		}
		return true;
	}
}

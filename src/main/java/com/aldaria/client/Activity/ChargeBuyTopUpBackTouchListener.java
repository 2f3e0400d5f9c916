/*
 * Handles the back button on the top-up screen with pressed and released images. On a lift it
 * passes the stored screen to the static closePage.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeBuyTopUpBackTouchListener implements View.OnTouchListener {
	final ChargeBuyTopUpActivity activity;

	ChargeBuyTopUpBackTouchListener(ChargeBuyTopUpActivity chargebuytopupactivity) {
		this.activity = chargebuytopupactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Every event is consumed by returning true.
		switch(e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			// The released image is set before closePage runs, so the button is not left in its
			// pressed look.
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			ChargeBuyTopUpActivity.closePage(activity);
			break;
		}
		return true;
	}
}

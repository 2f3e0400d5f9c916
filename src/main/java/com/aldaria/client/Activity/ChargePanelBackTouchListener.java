/*
 * Gives the charge panel's back button list_back down and up drawables and calls closeScreen on
 * the activity when the press ends.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargePanelBackTouchListener implements View.OnTouchListener {
	final ChargePanelActivity activity;

	ChargePanelBackTouchListener(ChargePanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_back_down));
			break;
		// Cancel swaps back to the up drawable without closing the screen.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_back_up));
			activity.closeScreen();
			break;
		}
		// Returning true keeps events from reaching the view's own handling.
		return true;
	}
}

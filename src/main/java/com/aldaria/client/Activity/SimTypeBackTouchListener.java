/*
 * Back button for the SIM type screen: button_back images on press and release, then the static
 * ChargeSimTypeActivity.cancelSelection is given the held activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SimTypeBackTouchListener implements View.OnTouchListener {
	final ChargeSimTypeActivity activity;

	SimTypeBackTouchListener(ChargeSimTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		// Cancel resets the image and skips cancelSelection.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			ChargeSimTypeActivity.cancelSelection(activity);
			break;
		}

		// Every event is consumed.
		return true;
	}
}

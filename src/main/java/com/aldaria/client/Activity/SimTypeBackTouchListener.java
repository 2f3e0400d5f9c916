package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Back handler for the SIM-type screen. Returning true keeps any click listener on this view from
 * firing.
 */
final class SimTypeBackTouchListener implements View.OnTouchListener {
	final ChargeSimTypeActivity activity;

	SimTypeBackTouchListener(ChargeSimTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((Button) v).setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			((Button) v).setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			((Button) v).setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			// Called on release, after the background shows the up drawable again.
			ChargeSimTypeActivity.cancelSelection(activity);
			break;
		}

		return true;
	}
}

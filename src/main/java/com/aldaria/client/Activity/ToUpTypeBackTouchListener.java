/*
 * Back button for the top-up type screen, showing button_back images and passing the held activity
 * to the static ChargeToUpTypeActivity.cancelSelection on release.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ToUpTypeBackTouchListener implements View.OnTouchListener {
	final ChargeToUpTypeActivity activity;

	ToUpTypeBackTouchListener(ChargeToUpTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		// Cancel only resets the image.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			ChargeToUpTypeActivity.cancelSelection(activity);
			break;
		}

		// All events are consumed.
		return true;
	}
}

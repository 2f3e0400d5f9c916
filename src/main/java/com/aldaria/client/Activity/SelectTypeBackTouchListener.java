/*
 * Back button for the charge type selection screen, using list_back images and calling closeScreen
 * on the activity once released.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SelectTypeBackTouchListener implements View.OnTouchListener {
	final ChargePanelSelectTypeActivity activity;

	SelectTypeBackTouchListener(ChargePanelSelectTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_back_down));
			break;
		// Cancel resets the image and does not close the screen.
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
		// Returning true consumes all events.
		return true;
	}
}

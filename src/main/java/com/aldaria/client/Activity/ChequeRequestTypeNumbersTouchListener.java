/*
 * Touch handler for a numbers button on the cheque request type screen; it shows
 * buttonnumbers_down while pressed and, on release, restores buttonnumbers_up and passes the
 * touched view to the activity's setSoundOffButton.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ChequeRequestTypeNumbersTouchListener implements OnTouchListener {

	private final ChequeRequestTypeActivity activity;

	ChequeRequestTypeNumbersTouchListener(
			final ChequeRequestTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.buttonnumbers_down));
			break;

		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.buttonnumbers_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.buttonnumbers_up));
			// Passes v, the view that received the gesture, so the activity gets the button that
			// was released.
			activity.setSoundOffButton(v);
			break;

		}

		return true;
	}
}

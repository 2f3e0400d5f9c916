/*
 * Touch handler for the back button of TransferActivity. Press and cancel switch between the down
 * and up images. Release restores the up image and closes the activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class TransferBackTouchListener implements View.OnTouchListener {

	final TransferActivity activity;
	
	TransferBackTouchListener(TransferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			// Closing goes through the static TransferActivity.closeActivity, with the activity
			// passed in, rather than through finish().
			TransferActivity.closeActivity(activity);
		}
		return true;
	}
}

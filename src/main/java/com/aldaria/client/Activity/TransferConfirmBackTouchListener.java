/*
 * Touch handler for the back button of TransferConfirmActivity. Press and cancel switch the button
 * image. Release restores the up image and finishes the activity directly.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class TransferConfirmBackTouchListener implements View.OnTouchListener {

	final TransferConfirmActivity activity;
	
	TransferConfirmBackTouchListener(TransferConfirmActivity activity) {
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
			// finish() ends this screen, and control returns to whichever activity is beneath it
			// on the back stack.
			activity.finish();
		}
		return true;
	}
}

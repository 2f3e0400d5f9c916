/*
 * Touch handler for a search button of TransferActivity. Press and cancel switch the image.
 * Release restores the up image and starts source-account selection through the static
 * selectSourceAccount.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class TransferSearchTouchListener implements View.OnTouchListener {

	final TransferActivity activity;
	
	TransferSearchTouchListener(TransferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
			break;
		case  MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
			// It shares its images with the destination-account search button; only the action on
			// release differs.
			TransferActivity.selectSourceAccount(activity);
		}
		return true;
	}
}

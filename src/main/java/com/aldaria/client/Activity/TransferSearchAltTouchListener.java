/*
 * Touch handler for a search button of TransferActivity. Press and cancel switch the image.
 * Release restores the up image and starts destination-account selection through the static
 * selectDestinationAccount.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class TransferSearchAltTouchListener implements View.OnTouchListener {

	final TransferActivity activity;
	
	TransferSearchAltTouchListener(TransferActivity activity) {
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
			// It shares its images with the source-account search button; only the action on
			// release differs.
			TransferActivity.selectDestinationAccount(activity);
		}
		return true;
	}
}

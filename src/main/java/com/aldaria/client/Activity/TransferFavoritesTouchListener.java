/*
 * Touch handler for the favorites button of TransferActivity. Press and cancel switch between the
 * down and up images. Release restores the up image and shows the favorite destinations.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class TransferFavoritesTouchListener implements View.OnTouchListener {

	final TransferActivity activity;
	
	TransferFavoritesTouchListener(TransferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.favorites_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.favorites_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.favorites_up));
			TransferActivity.showFavoriteDestinations(activity);
		}
		// Returning true consumes every event, so the view's own click handling does not also
		// fire.
		return true;
	}
}

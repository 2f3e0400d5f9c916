/*
 * Runs the same down, over and up image cycle for the logger's back button, but release calls
 * MobileLoggerActivity.openPage with (byte) 0, where the next button passes (byte) 1. Consuming
 * every event keeps the view's own click handling from running.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class MobileLoggerBackButtonTouchListener implements
		View.OnTouchListener {
	final MobileLoggerActivity activity;

	MobileLoggerBackButtonTouchListener(MobileLoggerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Button _backD = (Button) view;
			_backD.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_back_up));
			break;
		// The up image is set before openPage, so the button is not left pressed when the page
		// changes.
		case MotionEvent.ACTION_UP:
			Button _backU = (Button) view;
			_backU.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_back_up));
			MobileLoggerActivity.openPage(activity, (byte) 0);
			break;
		// Moves show the over image; a cancelled gesture only restores the up image and changes no
		// page.
		case MotionEvent.ACTION_MOVE:
			Button _backO = (Button) view;
			_backO.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_back_over));
			break;
		}
		return true;
	}
}

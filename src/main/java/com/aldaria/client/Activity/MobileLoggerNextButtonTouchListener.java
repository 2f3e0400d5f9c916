/*
 * Moves the logger's next button through down, over and up images, and on release calls
 * MobileLoggerActivity.openPage with (byte) 1, where the back button uses (byte) 0. Every event is
 * consumed, so the view's own click handling never runs.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class MobileLoggerNextButtonTouchListener implements
		View.OnTouchListener {
	final MobileLoggerActivity activity;

	MobileLoggerNextButtonTouchListener(MobileLoggerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Button _nextD = (Button) view;
			_nextD.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_next_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_next_up));
			break;
		// The up image is restored first, so the button looks released when the next page is
		// drawn. A cancel only restores the image.
		case MotionEvent.ACTION_UP:
			Button _nextU = (Button) view;
			_nextU.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_next_up));
			MobileLoggerActivity.openPage(activity, (byte) 1);
			break;
		case MotionEvent.ACTION_MOVE:
			Button _nextO = (Button) view;
			_nextO.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_next_over));
			break;
		}
		return true;
	}
}

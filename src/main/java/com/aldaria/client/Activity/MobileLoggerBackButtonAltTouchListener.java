/*
 * Moves the back button's image through down, over and up states as a touch goes on, and on
 * release sends MobileLoggerActivity home through its static goHome helper. Every event is
 * consumed, so only this listener reacts to the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class MobileLoggerBackButtonAltTouchListener implements
		View.OnTouchListener {
	final MobileLoggerActivity activity;

	MobileLoggerBackButtonAltTouchListener(MobileLoggerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Button _backAltD = (Button) view;
			_backAltD.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		// The up image is restored before leaving; the cast requires the view to be a Button,
		// while the cancel branch works on the plain View.
		case MotionEvent.ACTION_UP:
			Button _backAltU = (Button) view;
			_backAltU.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			MobileLoggerActivity.goHome(activity);
			break;
		// Each move event sets the over image again, so a finger resting or sliding on the button
		// shows it highlighted rather than pressed.
		case MotionEvent.ACTION_MOVE:
			Button _backAltO = (Button) view;
			_backAltO.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_over));
			break;
		}
		return true;
	}
}

/*
 * Shows the pressed Irancell drawable on touch-down and restores the released one on cancel or
 * release; only the release restarts the activity's idle timer.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeOperatorIrancellTouchListener implements View.OnTouchListener {
	final ChargeOpratorsActivity activity;

	ChargeOperatorIrancellTouchListener(ChargeOpratorsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Moves and secondary-pointer actions match no case, so they leave the background
		// unchanged.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_irancell_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_irancell_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_irancell_up));
			activity.startIdleTimer();
			break;
		}
		// Consuming every event keeps the view's own click handling from running.
		return true;
	}
}

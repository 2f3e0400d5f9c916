/*
 * Shows the bounced-cheque list button as pressed while touched and, on release, restores its
 * image and restarts the activity's idle timer.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChequeBouncedListTouchListener implements View.OnTouchListener {
	final ChequeBouncedPannelActivity activity;

	ChequeBouncedListTouchListener(ChequeBouncedPannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only down, cancel and up are matched; moves and other pointers leave the background as
		// it is.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_bouncedcheque_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_bouncedcheque_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_bouncedcheque_up));
			activity.startIdleTimer();
			break;
		}
		// Consumes every event.
		return true;
	}
}

/*
 * Back button for the bounced-cheque panel: list_back drawables on press and release, and
 * closeWithResult on the activity once the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChequeBouncedBackTouchListener implements View.OnTouchListener {
	final ChequeBouncedPannelActivity activity;

	ChequeBouncedBackTouchListener(ChequeBouncedPannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_back_down));
			break;
		// Cancel restores the image but does not close.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_back_up));
			activity.closeWithResult();
			break;
		}
		// Returning true consumes all events, so the view's own click handling is skipped.
		return true;
	}
}

/*
 * Back button for the cheque and card panel, using list_back drawables and calling
 * finishWithResult on the activity when the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChequeCardBackTouchListener implements View.OnTouchListener {
	final ChequeCardPanelActivity activity;

	ChequeCardBackTouchListener(ChequeCardPanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_back_down));
			break;
		// Cancel resets the image without finishing.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_back_up));
			activity.finishWithResult();
			break;
		}
		// Every touch event is consumed, so the view's own click handling never runs.
		return true;
	}
}

/*
 * Handles the inquiry button with pressed and released drawables; on release it restarts the
 * activity's idle timer and disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class ChargePanelInquiryTouchListener implements View.OnTouchListener {
	final ChargePanelActivity activity;

	ChargePanelInquiryTouchListener(ChargePanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_chargeinquiry_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_chargeinquiry_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_chargeinquiry_up));
			activity.startIdleTimer();
			((Button) v).setEnabled(false);
			break;
		}
		// Every event is consumed.
		return true;
	}
}

/*
 * Switches the write-tel button background on press and release, and triggers selectWritetel on
 * the activity once the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeOperatorWriteTelTouchListener implements View.OnTouchListener {
	final ChargeOpratorsActivity activity;

	ChargeOperatorWriteTelTouchListener(ChargeOpratorsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_writetel_down));
			break;
		// Cancel only resets the image; the selection is tied to ACTION_UP alone.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_writetel_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.chargebuy_writetel_up));
			activity.selectWritetel();
			break;
		}
		// Every event is consumed, including moves that match no case.
		return true;
	}
}

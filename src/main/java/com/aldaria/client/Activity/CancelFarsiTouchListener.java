package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Cancel button on the direction screen; the view must be a Button.
 */
final class CancelFarsiTouchListener implements View.OnTouchListener {

	final SelectTextDirectionActivity activity;
	
	CancelFarsiTouchListener(SelectTextDirectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cancel_farsi_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cancel_farsi_up));
			break;
		case MotionEvent.ACTION_UP:
			((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cancel_farsi_up));
			// Release closes the direction activity.
			activity.close();
		}
		return true;
	}
}

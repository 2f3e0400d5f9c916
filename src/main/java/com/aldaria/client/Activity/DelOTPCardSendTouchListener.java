/*
 * Switches the send button's background while it is held and calls the activity's sendRequest when
 * the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelOTPCardSendTouchListener implements View.OnTouchListener
{
	final DelOTPCardActivity activity;

	DelOTPCardSendTouchListener(DelOTPCardActivity act)
	{
		this.activity = act;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_down));
				break;
			
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_up));
				break;
			case MotionEvent.ACTION_UP:
				// The button stays enabled here, so every completed press reaches sendRequest, not
				// just the first one.
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_up));
				// Fires on ACTION_UP only.
				this.activity.sendRequest();
				break;
		}
		return true;
	}
}

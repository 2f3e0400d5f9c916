/*
 * Gives the back button pressed and released backgrounds and, when the finger lifts, finishes the
 * owning confirmation activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelOTPCardConfirmBackTouchListener implements View.OnTouchListener
{
	final DelOTPCardConfrimActivity activity;

	DelOTPCardConfirmBackTouchListener(DelOTPCardConfrimActivity act)
	{
		this.activity = act;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_down));
				break;

			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
				// Only ACTION_UP finishes the activity, so a touch that is cancelled, for example
				// when a parent view takes over the gesture, leaves it open.
				this.activity.finish();
				break;
		}
		return true;
	}
}

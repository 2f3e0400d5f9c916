/*
 * Shows the back button's pressed background on touch down, restores it on cancel or lift, and on
 * lift calls the activity's goBack.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelOTPCardBackTouchListener implements View.OnTouchListener
{
	final DelOTPCardActivity activity;

	DelOTPCardBackTouchListener(DelOTPCardActivity act)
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
				this.activity.goBack();
				break;
		}
		// All events are consumed, so this listener alone decides what the button does; moves
		// match no case and change nothing.
		return true;
	}
}

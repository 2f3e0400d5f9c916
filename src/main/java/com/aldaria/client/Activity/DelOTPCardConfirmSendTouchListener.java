/*
 * Drives the confirmation send button: pressed background on down, released background on cancel
 * or lift, and on lift sendConfirmation followed by disabling the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelOTPCardConfirmSendTouchListener implements View.OnTouchListener
{
	final DelOTPCardConfrimActivity activity;

	DelOTPCardConfirmSendTouchListener(DelOTPCardConfrimActivity act)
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
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_up));
				this.activity.sendConfirmation();
				// A disabled view no longer passes touches to its listener, so a second lift
				// cannot send the confirmation again.
				v.setEnabled(false);
				break;
		}
		return true;
	}
}

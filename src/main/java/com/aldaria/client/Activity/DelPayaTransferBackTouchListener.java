/*
 * Handles the back button of the transfer screen: the down background while pressed, the up
 * background on cancel or lift, and a call to goBack on lift.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelPayaTransferBackTouchListener implements View.OnTouchListener
{
	final DelPayaTransferActivity activity;

	DelPayaTransferBackTouchListener(DelPayaTransferActivity act)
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
		// Returns true for every action, so this listener consumes the whole gesture.
		return true;
	}
}

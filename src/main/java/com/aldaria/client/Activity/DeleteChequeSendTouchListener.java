/*
 * On lift, restores the send button's background, disables the button and then calls the static
 * sendRequest for the activity; touch down only shows the pressed background.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DeleteChequeSendTouchListener
	implements View.OnTouchListener
{
	final DeleteChequeActivity activity;
	
	DeleteChequeSendTouchListener (final DeleteChequeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch (final View v, final MotionEvent event)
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
				// Disabling comes before the request, so the button is already off when
				// sendRequest runs, and later touches no longer reach this listener.
				v.setEnabled(false);
				DeleteChequeActivity.sendRequest(this.activity);
				break;
		}
		return true;
	}
}

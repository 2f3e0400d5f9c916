/*
 * Drives the transfer screen's send button: down and up backgrounds follow the finger, and a lift
 * calls sendRequest and then disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelPayaTransferSendTouchListener implements View.OnTouchListener
{
	final DelPayaTransferActivity activity;

	DelPayaTransferSendTouchListener(DelPayaTransferActivity act)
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
				this.activity.sendRequest();
				// Disabling stops this listener from receiving further touches, so a second lift
				// cannot repeat the request.
				v.setEnabled(false);
				break;
		}
		return true;
	}
}

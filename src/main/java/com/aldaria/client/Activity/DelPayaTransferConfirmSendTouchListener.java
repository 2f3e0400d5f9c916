package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Send button on the Paya transfer confirmation screen. The action runs on lift.
 */
final class DelPayaTransferConfirmSendTouchListener implements View.OnTouchListener
{
	final DelPayaTransferConfirmActivity activity;

	DelPayaTransferConfirmSendTouchListener(DelPayaTransferConfirmActivity act)
	{
		this.activity = act;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				((Button)v).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_down));
				break;

			case MotionEvent.ACTION_CANCEL:
				((Button)v).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_up));
				break;
			case MotionEvent.ACTION_UP:
				((Button)v).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_up));
				DelPayaTransferConfirmActivity.sendDeleteRequest(this.activity);
				// Disabled right after the call so the request cannot be sent twice.
				v.setEnabled(false);
				break;
		}
		return true;
	}
}

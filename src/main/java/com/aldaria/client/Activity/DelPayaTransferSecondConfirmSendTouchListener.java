/*
 * On the second confirmation step, shows a pressed send background on touch down and, on lift,
 * restores it, calls the static sendDeleteRequest for the activity and disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelPayaTransferSecondConfirmSendTouchListener implements View.OnTouchListener
{
	final DelPayaTransferSecondConfrimActivity activity;

	DelPayaTransferSecondConfirmSendTouchListener(DelPayaTransferSecondConfrimActivity act)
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
				DelPayaTransferSecondConfrimActivity.sendDeleteRequest(this.activity);
				// With the view disabled, later touches no longer reach this listener, which keeps
				// the delete request from being sent twice.
				v.setEnabled(false);
				break;
		}
		return true;
	}
}

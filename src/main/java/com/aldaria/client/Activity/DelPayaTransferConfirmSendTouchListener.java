/*
 * On lift, restores the send button's background, calls the static sendDeleteRequest for the
 * owning activity, then disables the button; touch down only shows the pressed background.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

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
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_down));
				break;

			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_up));
				DelPayaTransferConfirmActivity.sendDeleteRequest(this.activity);
				// Disabling after the call stops further touches from reaching this listener, so
				// one press sends one request.
				v.setEnabled(false);
				break;
		}
		return true;
	}
}

/*
 * Gives the send button pressed and released backgrounds and, when the finger lifts, calls
 * sendCancelRequest on the activity and disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelRegularConfirmFacSendTouchListener implements View.OnTouchListener
{
	final DelRegularConfirmFacActivity activity;

	DelRegularConfirmFacSendTouchListener(DelRegularConfirmFacActivity act)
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

				this.activity.sendCancelRequest();
				// Once disabled, the view stops passing touches to this listener, so a later lift
				// cannot send a second cancel request.
				v.setEnabled(false);
				break;
		}

		return true;
	}
}

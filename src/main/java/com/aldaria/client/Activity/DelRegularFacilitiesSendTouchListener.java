/*
 * Drives the send button: the down background while held, the up background on cancel or lift, and
 * on lift the static sendRequest followed by disabling the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelRegularFacilitiesSendTouchListener implements View.OnTouchListener
{
	final DelRegularFacilitiesActivity activity;

	DelRegularFacilitiesSendTouchListener(DelRegularFacilitiesActivity act)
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
				DelRegularFacilitiesActivity.sendRequest(this.activity);
				// A disabled view no longer forwards touches to this listener, so the request
				// cannot be sent twice from it.
				v.setEnabled(false);
				break;
		}
		return true;
	}
}

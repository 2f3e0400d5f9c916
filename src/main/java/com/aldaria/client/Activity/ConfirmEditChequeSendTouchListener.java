/*
 * Switches the send button between pressed and released backgrounds and, when the touch lifts,
 * calls the static sendEditRequest for the owning activity; a cancelled touch only restores the
 * background.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ConfirmEditChequeSendTouchListener
	implements View.OnTouchListener
{
	final ConfirmEditChequeActivity activity;
	
	ConfirmEditChequeSendTouchListener (ConfirmEditChequeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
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
			ConfirmEditChequeActivity.sendEditRequest(this.activity);
			break;
		}
		// Returning true consumes every event, moves included, so the view's own click handling
		// does not run.
		return true;
	}
}

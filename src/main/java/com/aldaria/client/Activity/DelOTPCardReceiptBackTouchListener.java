/*
 * Swaps the receipt screen's back button between down and up backgrounds and calls the activity's
 * goBack when the touch ends with a lift.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelOTPCardReceiptBackTouchListener implements View.OnTouchListener
{
	final DelOTPCardReceiptActivity activity;

	DelOTPCardReceiptBackTouchListener(DelOTPCardReceiptActivity act)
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
		// Consuming every event keeps the view's own click handling from running as well, so any
		// click listener on this view stays silent.
		return true;
	}
}

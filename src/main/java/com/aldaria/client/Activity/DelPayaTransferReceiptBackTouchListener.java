/*
 * Gives the receipt's back button pressed and released backgrounds and, once the finger lifts,
 * closes the receipt through the static closeReceipt, passing the owning activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class DelPayaTransferReceiptBackTouchListener implements View.OnTouchListener
{
	final DelPayaTransferRecieptActivity activity;

	DelPayaTransferReceiptBackTouchListener(DelPayaTransferRecieptActivity act)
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
				// A cancelled touch never reaches this call, so the receipt stays open and only
				// its background is restored.
				DelPayaTransferRecieptActivity.closeReceipt(this.activity);
				break;
		}
		return true;
	}
}

/*
 * Shows pressed and released backgrounds on the confirmation screen's back button and finishes
 * that activity when the touch lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelPayaTransferConfirmBackTouchListener implements View.OnTouchListener
{
	final DelPayaTransferConfirmActivity activity;

	DelPayaTransferConfirmBackTouchListener(DelPayaTransferConfirmActivity act)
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
				// Reached only on lift; a cancelled touch restores the background and leaves the
				// activity open.
				this.activity.finish();
				break;
		}
		return true;
	}
}

/*
 * Runs the back button of the second confirmation step: a pressed background while held, the
 * released one on cancel or lift, and finish on lift.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelPayaTransferSecondConfirmBackTouchListener implements View.OnTouchListener
{
	final DelPayaTransferSecondConfrimActivity activity;

	DelPayaTransferSecondConfirmBackTouchListener(DelPayaTransferSecondConfrimActivity act)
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
				// Only a completed lift closes the activity; a cancel just restores the
				// background.
				this.activity.finish();
				break;
		}
		return true;
	}
}

/*
 * Handles the back button: the down background while pressed, the up background on cancel or lift,
 * and on lift the static goBack called with the owning activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelRegularFacilitiesBackTouchListener implements View.OnTouchListener
{
	final DelRegularFacilitiesActivity activity;

	DelRegularFacilitiesBackTouchListener(DelRegularFacilitiesActivity act)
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
				// Runs only when the touch ends with a lift, never on a cancelled gesture.
				DelRegularFacilitiesActivity.goBack(this.activity);
				break;
		}

		return true;
	}
}

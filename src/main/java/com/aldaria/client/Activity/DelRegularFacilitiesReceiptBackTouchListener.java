/*
 * Gives the receipt screen's back button pressed and released backgrounds and, on lift, calls the
 * static goBack of the receipt activity with the owning instance.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelRegularFacilitiesReceiptBackTouchListener implements View.OnTouchListener
{
	final DelRegularFacilitiesReciptActivity activity;

	DelRegularFacilitiesReceiptBackTouchListener(DelRegularFacilitiesReciptActivity act)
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
				// A cancelled touch only restores the background and does not leave the receipt
				// screen.
				DelRegularFacilitiesReciptActivity.goBack(this.activity);
				break;
		}

		return true;
	}
}

/*
 * Shows pressed and released backgrounds on the search button and, once the finger lifts, calls
 * the static showUpdatedFacilities for the owning activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelRegularFacilitiesSearchTouchListener implements View.OnTouchListener
{
	final DelRegularFacilitiesActivity activity;

	DelRegularFacilitiesSearchTouchListener(DelRegularFacilitiesActivity act)
	{
		this.activity = act;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_search_down));
				break;

			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_search_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_search_up));
				DelRegularFacilitiesActivity.showUpdatedFacilities(this.activity);
				break;
		}
		// The button is not disabled, so each completed press calls showUpdatedFacilities again;
		// every event is consumed.
		return true;
	}
}

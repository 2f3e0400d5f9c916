/*
 * Swaps the favorites button between its down and up backgrounds and, when the finger lifts, calls
 * the static showFavoriteFacilities, passing the owning activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelRegularFacilitiesFavoritesTouchListener implements View.OnTouchListener
{
	final DelRegularFacilitiesActivity activity;

	DelRegularFacilitiesFavoritesTouchListener(DelRegularFacilitiesActivity act)
	{
		this.activity = act;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.favorites_down));
				break;

			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.favorites_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.favorites_up));
				// Runs on lift only.
				DelRegularFacilitiesActivity.showFavoriteFacilities(this.activity);
				break;
		}
		// True is returned for every event, so the view's own handling, click listeners included,
		// never sees the touch.
		return true;
	}
}

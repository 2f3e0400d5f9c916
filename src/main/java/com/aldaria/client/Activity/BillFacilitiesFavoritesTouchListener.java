/*
 * Animates the favorites entry of the bill and facilities screen and, on release, opens the
 * favorites list via openFavorites.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BillFacilitiesFavoritesTouchListener implements View.OnTouchListener {
	final BillFacilitiesActivity activity;

	BillFacilitiesFavoritesTouchListener(BillFacilitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only down, cancel and up change anything; move and other actions fall through the switch
		// but are still consumed by the true return.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.favorites_facilities_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.favorites_facilities_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.favorites_facilities_up));
			activity.openFavorites();
			break;
		}
		return true;
	}
}

/*
 * Swaps the t_list_non_facilitiespayment_regular drawables during a touch and, on release, passes
 * the owning activity to the static openDelRegularFacilities helper.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BillFacilitiesNonRegularTouchListener implements View.OnTouchListener {
	final BillFacilitiesActivity activity;

	BillFacilitiesNonRegularTouchListener(BillFacilitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.t_list_non_facilitiespayment_regular_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.t_list_non_facilitiespayment_regular_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.t_list_non_facilitiespayment_regular_up));
			// The helper is static and takes the activity explicitly, so this listener needs only
			// its stored reference; a cancelled touch never calls it.
			BillFacilitiesActivity.openDelRegularFacilities(activity);
			break;
		}
		return true;
	}
}

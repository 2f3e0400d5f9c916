/*
 * Animates the update facilities button and, on release, hides the activity's SMS button and
 * disables the touched button itself.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class BillFacilitiesUpdateTouchListener implements View.OnTouchListener {
	final BillFacilitiesActivity activity;

	BillFacilitiesUpdateTouchListener(BillFacilitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.list_update_facilities_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.list_update_facilities_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.list_update_facilities_up));
			activity.hideSmsButton();
			((Button) v).setEnabled(false);
			break;
		}
		return true;
	}
}

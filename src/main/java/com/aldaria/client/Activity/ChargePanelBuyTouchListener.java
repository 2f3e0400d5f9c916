/*
 * Touch-down shows the pressed image; cancel or release returns to the released image, and release
 * alone calls hideSmsButton on the ChargePanelActivity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the buy button on the charge panel, using its own drawable pair.
 */
final class ChargePanelBuyTouchListener implements View.OnTouchListener {
	/**
	 * The activity supplies both the drawable resources and the action run on release.
	 */
	final ChargePanelActivity activity;

	ChargePanelBuyTouchListener(ChargePanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_chargebuy_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_chargebuy_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_chargebuy_up));
			activity.hideSmsButton();
			break;
		}
		return true;
	}
}

/*
 * Handles OTPCardActivity's search button: down shows the pressed image, cancel or release
 * restores the up image, and release also opens the card list through the static showCardList
 * helper. Returning true consumes every event, so the list can only be reached through ACTION_UP
 * here.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class OTPCardSearchTouchListener implements View.OnTouchListener {
	final OTPCardActivity activity;

	OTPCardSearchTouchListener(OTPCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Button _searchD = (Button) view;
			_searchD.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_search_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_search_up));
			break;
		case MotionEvent.ACTION_UP:
			Button _searchU = (Button) view;
			_searchU.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_search_up));
			OTPCardActivity.showCardList(activity);
			break;
		}
		return true;
	}
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button listener for the account list. No cast is needed because the background is set on
 * the View.
 */
final class AccountListBackListener implements View.OnTouchListener {
	final AccountListActivity activity;

	AccountListBackListener(AccountListActivity accountListActivity) {
		this.activity = accountListActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Action 0 is down and 1 is up. Returning true consumes every event.
		switch(e.getAction()) {
		case 0:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
			break;
		case 1:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			AccountListActivity.cancelSelection(activity);
			break;
		}
		return true;
	}
}

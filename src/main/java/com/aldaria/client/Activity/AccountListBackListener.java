/*
 * Swaps the back button between its pressed and released images as a touch goes down, is cancelled
 * or is lifted. On a lift it also passes the stored list screen to the static cancelSelection.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class AccountListBackListener implements View.OnTouchListener {
	final AccountListActivity activity;

	AccountListBackListener(AccountListActivity accountListActivity) {
		this.activity = accountListActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Returning true consumes every event.
		switch(e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
			// This runs on any lift, because the code never checks whether the finger is still
			// over the view.
			AccountListActivity.cancelSelection(activity);
			break;
		}
		return true;
	}
}

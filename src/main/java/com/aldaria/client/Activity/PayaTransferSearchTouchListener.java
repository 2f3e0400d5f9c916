/*
 * Handles the search button on the Paya transfer form, showing button_search_down while pressed
 * and button_search_up on cancel or lift, and on lift calling the static
 * PayaTransferActivity.showSourceAccounts with this listener's activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaTransferSearchTouchListener implements View.OnTouchListener {

	final PayaTransferActivity activity;

	PayaTransferSearchTouchListener(PayaTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent event) {

		switch (event.getAction()) {
		default:
			return true;

		case MotionEvent.ACTION_DOWN:
			paramView.setBackgroundDrawable(this.activity
					.getResources().getDrawable(R.drawable.button_search_down));
			return true;

		case MotionEvent.ACTION_CANCEL:
			paramView.setBackgroundDrawable(this.activity
					.getResources().getDrawable(R.drawable.button_search_up));
			return true;
		case MotionEvent.ACTION_UP:
			paramView.setBackgroundDrawable(this.activity
					.getResources().getDrawable(R.drawable.button_search_up));
			
			// Reached only on ACTION_UP, after the released artwork is set; cancel never opens the
			// list.
			PayaTransferActivity.showSourceAccounts(activity);
			
			return true;

		}

	}
}

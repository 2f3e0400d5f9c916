/*
 * Swaps a number button's background between pressed and released drawables and, on release,
 * passes the button's label to AccountListActivity.showDeleteDialog before disabling the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class AccountListNumberTouchListener implements View.OnTouchListener {
	final AccountListActivity activity;

	AccountListNumberTouchListener(AccountListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.buttonnumbers_down));

			break;

		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.buttonnumbers_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.buttonnumbers_up));
			// The cast requires this listener to be set on a Button.
			String text = ((Button) v).getText().toString();
			v.getId();
			AccountListActivity.showDeleteDialog(activity, text);
			v.setEnabled(false);
			break;

		default:
			break;
		}
		// Returning true consumes every event, so the view's own click handling never runs.
		return true;
	}
}

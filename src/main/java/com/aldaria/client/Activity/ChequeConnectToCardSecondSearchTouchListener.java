package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Search button beside the fee account field: the account picked from the list is written into that field.
 */
final class ChequeConnectToCardSecondSearchTouchListener implements OnTouchListener {

	private final ChequeConnectToCardActivity activity;

	ChequeConnectToCardSecondSearchTouchListener(
			final ChequeConnectToCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_search_up));
			// The list result goes to accountNumberInput, so it is pointed at the fee account field first.
			ChequeConnectToCardActivity.accountNumberInput = activity.inputFields[2];
			ChequeConnectToCardActivity.selectAccount(activity);
			break;
		}
		return true;
	}
}

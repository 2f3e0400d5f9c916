package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Search button beside the account field that opens the sub-account list of the entered card on release.
 */
final class ChequeDisconnectFromCardSecondSearchTouchListener implements OnTouchListener {

	private final ChequeDisconnectFromCardActivity activity;

	ChequeDisconnectFromCardSecondSearchTouchListener(
			final ChequeDisconnectFromCardActivity activity) {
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
			ChequeDisconnectFromCardActivity.openSubAccountList(activity);
			break;
		}
		return true;
	}
}

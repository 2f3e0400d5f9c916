package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Search button beside the card field that opens the card list on release.
 */
final class ChequeDisconnectFromCardSearchTouchListener implements OnTouchListener {

	private final ChequeDisconnectFromCardActivity activity;

	ChequeDisconnectFromCardSearchTouchListener(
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
			ChequeDisconnectFromCardActivity.openCardList(activity);
			break;
		}
		return true;
	}
}

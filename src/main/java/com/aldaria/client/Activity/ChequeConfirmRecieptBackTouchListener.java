package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

/**
 * Back button that closes the receipt on release.
 */
final class ChequeConfirmRecieptBackTouchListener implements OnTouchListener {

	private final ChequeConfirmRecieptActivity activity;

	ChequeConfirmRecieptBackTouchListener(
			final ChequeConfirmRecieptActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			((Button) v).setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			((Button) v).setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			break;
		case MotionEvent.ACTION_UP:
			((Button) v).setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.button_back_up));
			ChequeConfirmRecieptActivity.backToPrevious(activity);
			break;
		}
		return true;
	}
}

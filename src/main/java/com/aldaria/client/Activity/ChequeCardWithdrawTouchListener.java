/*
 * Presses show the cardless-withdraw down image; cancel and release restore the up image, and
 * release alone calls hideSmsButton on the cheque and card activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the cardless-withdraw button. The down and up drawables carry the same size
 * suffix.
 */
final class ChequeCardWithdrawTouchListener implements View.OnTouchListener {
	final ChequeCardPanelActivity activity;

	ChequeCardWithdrawTouchListener(ChequeCardPanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Move and multi-pointer actions fall outside the three cases and leave the image
		// unchanged.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.cardless_withdraw_down_82));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.cardless_withdraw_up_82));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.cardless_withdraw_up_82));
			activity.hideSmsButton();
			break;
		}
		// Consumes every event.
		return true;
	}
}

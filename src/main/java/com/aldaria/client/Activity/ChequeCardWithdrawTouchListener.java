package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Touch handler for the cardless-withdraw button. The down and up drawables carry the same size
 * suffix, and the view must be a Button.
 */
final class ChequeCardWithdrawTouchListener implements View.OnTouchListener {
	final ChequeCardPanelActivity activity;

	ChequeCardWithdrawTouchListener(ChequeCardPanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((Button) v).setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.cardless_withdraw_down_82));
			break;
		case MotionEvent.ACTION_CANCEL:
			((Button) v).setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.cardless_withdraw_up_82));
			break;
		case MotionEvent.ACTION_UP:
			((Button) v).setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.cardless_withdraw_up_82));
			// Only ACTION_UP reaches the activity; a press with no release has no effect beyond
			// the down drawable.
			activity.hideSmsButton();
			break;
		}
		return true;
	}
}

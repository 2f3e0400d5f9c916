package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Charge button listener on the receipt screen that calls goToChargeBuy on release after restoring
 * the button image.
 */
final class ChargeBuyRecieptChargeListener implements View.OnTouchListener {
	final ChargeBuyRecieptActivity activity;

	ChargeBuyRecieptChargeListener(ChargeBuyRecieptActivity ChargeBuyRecieptActivity) {
		activity = ChargeBuyRecieptActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Every event is consumed by returning true.
		switch(e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((Button) v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_charge_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			((Button) v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_charge_up));
			break;
		case MotionEvent.ACTION_UP:
			((Button) v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_charge_up));
			activity.dialChargeCode();
			break;
		}
		return true;
	}
}

/*
 * Drives the charge button on the purchase receipt screen. It shows the pressed image on down and
 * the released image on cancel or up, and on up it calls the screen's dialChargeCode.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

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
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_charge_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_charge_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_charge_up));
			// Unlike the send and pay buttons, this button is not disabled afterwards, so each
			// lift calls dialChargeCode again.
			activity.dialChargeCode();
			break;
		}
		return true;
	}
}

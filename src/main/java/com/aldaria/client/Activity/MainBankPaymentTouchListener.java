package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Bank payment panel button on the main screen: swaps the background and opens the payment panel
 * on release.
 */
final class MainBankPaymentTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	MainBankPaymentTouchListener(MainActivity a)
	{
		activity=a;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bank_pardakht_panel_down));
			break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bank_pardakht_panel_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bank_pardakht_panel_up));
				activity.openBankPaymentPanel();
			break;
		}
		return true;
	}

}

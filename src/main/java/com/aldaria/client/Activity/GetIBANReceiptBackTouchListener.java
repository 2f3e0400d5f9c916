package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button on the IBAN receipt screen: swaps the background and calls the activity on release.
 */
final class GetIBANReceiptBackTouchListener implements View.OnTouchListener {
	final GetIBANRecieptActivity activity;
	GetIBANReceiptBackTouchListener(GetIBANRecieptActivity a)
	{
		activity=a;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
			break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
				GetIBANRecieptActivity.goBack(activity);
			break;
		}
		return true;
	}

}

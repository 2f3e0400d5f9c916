package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button on the IBAN screen: swaps the background and calls the activity's back step on
 * release.
 */
final class GetIBANBackTouchListener implements View.OnTouchListener {
	final GetIBANActivity activity;
	GetIBANBackTouchListener(GetIBANActivity a)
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
				activity.goBack();
			break;
		}
		return true;
	}

}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button on the cheque confirmation inquiry screen: shows the pressed image on down and calls
 * the activity on release.
 */
final class InquiryChequeConfirmationBackTouchListener implements View.OnTouchListener {
	final InquiryChequeConfirmationActivity activity;
	InquiryChequeConfirmationBackTouchListener(InquiryChequeConfirmationActivity a)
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
				InquiryChequeConfirmationActivity.goBack(activity);
			break;
		}
		return true;
	}

}

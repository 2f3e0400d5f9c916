package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Balance item on the main screen: swaps the list images and calls hideSmsButton on release.
 */
final class MainBalanceTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	MainBalanceTouchListener(MainActivity a)
	{
		activity=a;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_balance_down));
			break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_balance_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_balance_up));
				activity.hideSmsButton();				
			break;
		}
		return true;
	}

}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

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
				((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_balance_down));
			break;
			case MotionEvent.ACTION_CANCEL:
				((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_balance_up));
				break;
			case MotionEvent.ACTION_UP:
				((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_balance_up));
				activity.hideSmsButton();				
			break;
		}
		return true;
	}

}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Last transactions item on the main screen: swaps the list images and starts the idle timer on
 * release.
 */
final class MainLastTransTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	MainLastTransTouchListener(MainActivity a)
	{
		activity=a;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_lasttrans_down));
			break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_lasttrans_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_lasttrans_up));
				activity.startIdleTimer();
			break;
		}
		return true;
	}

}

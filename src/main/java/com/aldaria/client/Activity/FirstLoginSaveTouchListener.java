package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Save button on the first login screen: swaps the background on down and up, and calls the
 * activity on release.
 */
final class FirstLoginSaveTouchListener implements View.OnTouchListener {
	final FirstLoginActivity activity;
	FirstLoginSaveTouchListener(FirstLoginActivity a)
	{
		activity=a;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_save_down));
			break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_save_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_save_up));
				if (event.getX() >= 0 && event.getX() < v.getWidth() && event.getY() >= 0 && event.getY() < v.getHeight())
					activity.submitActivation();
			break;
		}
		// The action runs only on an ACTION_UP inside the button bounds.
		return true;
	}

}

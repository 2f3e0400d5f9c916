package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Exit button on the first login screen: shows the pressed background on down, and on up restores
 * it and, if lifted over the button, calls the activity.
 */
final class FirstLoginExitTouchListener implements View.OnTouchListener {
	final FirstLoginActivity activity;
	FirstLoginExitTouchListener(FirstLoginActivity a)
	{
		activity=a;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_exit_down));
			break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_exit_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_exit_up));
				if (event.getX() >= 0 && event.getX() < v.getWidth() && event.getY() >= 0 && event.getY() < v.getHeight())
					activity.goBack();
			break;
		}
		// Returns true so the button gets the later events of the gesture, and ACTION_UP fires
		// only after ACTION_DOWN was consumed.
		return true;
	}

}

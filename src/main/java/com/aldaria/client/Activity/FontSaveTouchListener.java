package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Save button on the font screen: swaps the button background and calls the activity's save step
 * on release.
 */
final class FontSaveTouchListener implements View.OnTouchListener {
	final FontActivity activity;
	FontSaveTouchListener(FontActivity a)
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
				activity.saveFontSize();
			break;
		}
		return true;
	}

}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button on the font screen: swaps the pressed and released backgrounds and calls
 * hideSmsButton on release.
 */
final class FontBackTouchListener  implements View.OnTouchListener {
	final FontActivity activity;
	FontBackTouchListener(FontActivity a)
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
				activity.hideSmsButton();
			break;
		}
		return true;
	}

}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import com.aldaria.client.R;

final class SettingTouchListener implements View.OnTouchListener
{	
	final MainActivity activity;
	
	SettingTouchListener(MainActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Returns true for every action so this view gets the release; ACTION_CANCEL restores the
	 * released image and opens nothing.
	 */
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.setting_down));  break;
            
            case MotionEvent.ACTION_CANCEL: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.setting_up)); break;
            // Settings open through a static call on MainActivity that takes the activity, not an
            // instance call.
            case MotionEvent.ACTION_UP: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.setting_up)); MainActivity.openSettings(activity); break;
        }
        
        return true;
	}
	
}

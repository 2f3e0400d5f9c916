/*
 * Shows the log list item as pressed while it is touched. On release it restores the released
 * image and asks the MainActivity to open the mobile logger.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import com.aldaria.client.R;

final class LogTouchListener implements View.OnTouchListener
{	
	final MainActivity activity;
	
	LogTouchListener(MainActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Returns true for every action so this view keeps the gesture and gets the release.
	 * ACTION_CANCEL only restores the released image.
	 */
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_log_down));  break;
            
            case MotionEvent.ACTION_CANCEL: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_log_up)); break;
            case MotionEvent.ACTION_UP: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_log_up)); activity.openMobileLogger(); break;
        }
        
        return true;
	}
	
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import com.aldaria.client.R;

final class BackTouchListener implements View.OnTouchListener
{	
	final MessageActivity activity;
	
	BackTouchListener(MessageActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Always returns true so this view keeps the gesture; ACTION_CANCEL restores the released image
	 * and does not go back.
	 */
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));  break;
            
            case MotionEvent.ACTION_CANCEL: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up)); break;
            // Going back uses a static call on MessageActivity that takes the activity, after the
            // released image is set.
            case MotionEvent.ACTION_UP: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up)); MessageActivity.goBack(activity); break;
        }
        
        return true;
	}
	
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import com.aldaria.client.R;

final class MobileChargeTouchListener implements View.OnTouchListener
{	
	final MainActivity activity;
	
	MobileChargeTouchListener(MainActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Always returns true, so the gesture stays with this view; on ACTION_CANCEL the released image
	 * is restored and nothing opens.
	 */
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_mobilecharge_down));  break;
            
            // The charge panel opens only on release, after the released image is restored.
            case MotionEvent.ACTION_UP: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_mobilecharge_up)); activity.openChargePanel(); break;
            
            case MotionEvent.ACTION_CANCEL: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_mobilecharge_up)); break;
        }
        
        return true;
	}
	
}

/*
 * Gives the MobileLoggerActivity button for message index 11 a pressed, released and hover
 * background, and opens that message on release. Each image id is looked up in
 * ActivityRouter.buttonImages under archiveRows[11][0] on the first page, or archiveRows[31][0]
 * otherwise, followed by _down, _up or _over.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import com.aldaria.client.cache.ActivityRouter;

final class LoggerButton11TouchListener implements View.OnTouchListener
{	
	final MobileLoggerActivity activity;
	
	LoggerButton11TouchListener(MobileLoggerActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Returns true for every action so that moves and the release keep coming to this view. The
	 * stored Integer is unboxed, so each key built here must exist in buttonImages.
	 */
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN: v.setBackgroundDrawable(activity.getResources().getDrawable((Integer) ActivityRouter.buttonImages.get((activity.isFirstPage)?activity.archiveRows[11][0]+"_down":activity.archiveRows[31][0]+"_down")));  break;
            
            case MotionEvent.ACTION_CANCEL: v.setBackgroundDrawable(activity.getResources().getDrawable((Integer) ActivityRouter.buttonImages.get((activity.isFirstPage)?activity.archiveRows[11][0]+"_up":activity.archiveRows[31][0]+"_up"))); break;
            // openMessage gets 11 on both pages; only the image rows differ between pages.
            case MotionEvent.ACTION_UP: v.setBackgroundDrawable(activity.getResources().getDrawable((Integer) ActivityRouter.buttonImages.get((activity.isFirstPage)?activity.archiveRows[11][0]+"_up":activity.archiveRows[31][0]+"_up"))); MobileLoggerActivity.openMessage(activity, 11);  break;
            
            // Moves while the button is held swap the _down image for the _over one.
            case MotionEvent.ACTION_MOVE: v.setBackgroundDrawable(activity.getResources().getDrawable((Integer) ActivityRouter.buttonImages.get((activity.isFirstPage)?activity.archiveRows[11][0]+"_over":activity.archiveRows[31][0]+"_over")));  break;
        }
        
        return true;
	}
	
}

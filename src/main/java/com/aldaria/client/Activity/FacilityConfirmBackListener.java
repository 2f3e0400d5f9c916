package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pressed back image on touch down for FacilityConfirmActivity. On release it restores
 * the released image and ends the activity with finish.
 */
final class FacilityConfirmBackListener implements View.OnTouchListener
{
	final FacilityConfirmActivity activity;

	FacilityConfirmBackListener(FacilityConfirmActivity facilityconfirmactivity)
	{
		activity = facilityconfirmactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // PRESSED
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down)); // change background image
            // Returning true here is needed for the UP event to reach this listener.
            return true; // if you want to handle the touch event
        case MotionEvent.ACTION_CANCEL:
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
            return true;
        case MotionEvent.ACTION_UP:
            // RELEASED
        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
            
        	// Ends this activity directly; no result is set before it closes.
        	activity.finish();
        	
        	return true; // if you want to handle the touch event
        }
        return true;
    }

}

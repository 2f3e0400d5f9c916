/*
 * Swaps the search button between button_search_down and button_search_up as it is pressed,
 * cancelled or released. The release action leaves the button enabled.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Search button on the facility payment screen. It runs openAccountList on release.
 */
final class FacilityPaymentSearchListener implements View.OnTouchListener
{
	final FacilityPaymentActivity activity;

	FacilityPaymentSearchListener(FacilityPaymentActivity facilitypaymentactivity)
	{
		activity = facilitypaymentactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
	        // Returning true on DOWN is needed for the later UP to arrive here.
	        case MotionEvent.ACTION_DOWN: // PRESSED
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
	            return true;           
	        case MotionEvent.ACTION_CANCEL:
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
	        	return true;
	        case MotionEvent.ACTION_UP: // RELEASED
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
	        	
	        	// Runs after the released image is restored. Lifting the finger outside the button
	        	// also reaches this call, since no position is checked.
	        	activity.openAccountList();
	        	
	        	return true;
        }
        return true;
    }

}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Second search button on the payment screen. It runs openFacilityList rather than openAccountList.
 */
final class FacilityPaymentSecondSearchListener implements View.OnTouchListener
{
	final FacilityPaymentActivity activity;

	FacilityPaymentSecondSearchListener(FacilityPaymentActivity facilitypaymentactivity)
	{
		activity = facilitypaymentactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // Returning true on DOWN is needed to receive UP.
        switch (event.getAction())
        {
	        case MotionEvent.ACTION_DOWN: // PRESSED
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
	            return true;    // if you want to handle the touch event       
	        case MotionEvent.ACTION_CANCEL:
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
	        	return true;
	        case MotionEvent.ACTION_UP: // RELEASED
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
	        	// The button is not disabled, so every release searches again.
	        	activity.openFacilityList();
	        	return true;
        }
        return true;
    }

}

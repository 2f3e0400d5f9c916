/*
 * Swaps the back button's image between pressed and released and calls goBack on
 * FacilityPaymentActivity when the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button on the facility payment screen.
 */
final class FacilityPaymentBackListener implements View.OnTouchListener
{
	final FacilityPaymentActivity activity;

	FacilityPaymentBackListener(FacilityPaymentActivity facilitypaymentactivity)
	{
		activity = facilitypaymentactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
	        // Returning true on DOWN keeps the CANCEL or UP of this gesture coming here.
	        case MotionEvent.ACTION_DOWN: // PRESSED
	            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
	            return true;
	        
	        case MotionEvent.ACTION_CANCEL:
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
	        	return true;
	        // Release restores the image before goBack runs. The button is not disabled, so each
	        // release calls goBack.
	        case MotionEvent.ACTION_UP: // RELEASED
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
	        	activity.goBack();
	        	return true;
        }
        return true;
    }

}

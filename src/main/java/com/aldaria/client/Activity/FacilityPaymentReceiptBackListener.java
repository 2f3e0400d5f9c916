/*
 * Swaps the back button image of FacilityPaymentRecieptActivity on down, cancel and release. On
 * release it hands the activity to the static closeScreen.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button on the facility payment receipt screen.
 */
final class FacilityPaymentReceiptBackListener implements View.OnTouchListener
{
	final FacilityPaymentRecieptActivity activity;

	FacilityPaymentReceiptBackListener(FacilityPaymentRecieptActivity facilitypaymentreceiptactivity)
	{
		activity = facilitypaymentreceiptactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
	        // Consuming DOWN keeps the gesture's later events coming to this listener.
	        case MotionEvent.ACTION_DOWN: // PRESSED
	            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
	            return true;
	        
	        case MotionEvent.ACTION_CANCEL:
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
	        	return true;
	        case MotionEvent.ACTION_UP: // RELEASED
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
	        	// The button stays enabled, so each release calls closeScreen again. An UP
	        	// anywhere counts, because the touch position is not checked.
	        	FacilityPaymentRecieptActivity.closeScreen(activity);
	        	return true;
        }
        return true;
    }

}

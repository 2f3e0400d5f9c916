package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Back button on the facility payment screen. The view must be a Button.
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
        // Consuming DOWN keeps the following UP on this listener.
        switch (event.getAction())
        {
	        case MotionEvent.ACTION_DOWN: // PRESSED
	            ((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
	            return true;
	        
	        case MotionEvent.ACTION_CANCEL:
	        	((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
	        	return true;
	        case MotionEvent.ACTION_UP: // RELEASED
	        	((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
	        	// Navigates only after the released image is set.
	        	activity.goBack();
	        	return true;
        }
        return true;
    }

}

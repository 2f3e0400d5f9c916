package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Gives the pay button of FacilityPaymentActivity pressed and released images on down and cancel.
 * On release it calls submitPayment and then disables the button.
 */
final class FacilityPaymentPayListener implements View.OnTouchListener
{
	final FacilityPaymentActivity activity;

	FacilityPaymentPayListener(FacilityPaymentActivity facilitypaymentactivity)
	{
		activity = facilitypaymentactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
	        // Returning true on DOWN is what brings the matching UP here.
	        case MotionEvent.ACTION_DOWN: // PRESSED
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_pay_down));
	            return true; // if you want to handle the touch event
	        case MotionEvent.ACTION_CANCEL:
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_pay_up));
	        	return true;
	        case MotionEvent.ACTION_UP: // RELEASED
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_pay_up));
	        	
	        	// The button is disabled after submitPayment returns. From then on touches stop
	        	// reaching this listener, so one release submits once.
	        	activity.submitPayment();
	        	((Button) v).setEnabled(false);
	        	return true; // if you want to handle the touch event
        }
        return true;
    }

}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Back button on the facility payment receipt screen. The view must be a Button.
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
        // Returning true on DOWN is required to get the UP that goes back.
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
	        	// Navigates after the released image is restored.
	        	FacilityPaymentRecieptActivity.closeScreen(activity);
	        	return true;
        }
        return true;
    }

}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Favorites button on the facility payment screen. It adds to favorites on every release.
 */
final class FacilityPaymentFavoritesListener implements View.OnTouchListener
{
	final FacilityPaymentActivity activity;

	FacilityPaymentFavoritesListener(FacilityPaymentActivity facilitypaymentactivity)
	{
		activity = facilitypaymentactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // Returning true on DOWN is what delivers the later UP here.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // PRESSED
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.favorites_down)); // change
                                                                                     // background
                                                                                     // image
            return true; // if you want to handle the touch event
        case MotionEvent.ACTION_CANCEL:
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.favorites_up));
            return true;
        case MotionEvent.ACTION_UP:
            // RELEASED
        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.favorites_up));
			// The button stays enabled, so repeated taps call openFavoriteFacilityList each time.
			activity.openFavoriteFacilityList();
        	
        	return true; // if you want to handle the touch event
        }
        return true;
    }

}

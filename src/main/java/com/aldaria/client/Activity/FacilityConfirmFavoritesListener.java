package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Swaps the add-to-favorites button of FacilityConfirmActivity between pressed and released
 * images. On release it calls addToFavorites and disables the button, so later touches no longer
 * reach this listener.
 */
final class FacilityConfirmFavoritesListener implements View.OnTouchListener
{
	final FacilityConfirmActivity activity;

	FacilityConfirmFavoritesListener(FacilityConfirmActivity facilityconfirmactivity)
	{
		activity = facilityconfirmactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // Each case breaks to the single return true, so every action, handled or not, is
        // consumed.
        switch (event.getAction())
        {
	        case MotionEvent.ACTION_DOWN: // PRESSED
	            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.addfavorites_down)); // change
	                                                                                     // background
	                                                                                     // image
	        	break;
	        
	        case MotionEvent.ACTION_CANCEL: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.addtofavorites_up)); break;
	        case MotionEvent.ACTION_UP: // RELEASED
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.addtofavorites_up));
	        	FacilityConfirmActivity.addToFavorites(activity);
	        	((Button) v).setEnabled(false);
	        	break;
	        
	        // Any move, even a small one, restores the released image while the finger is still
	        // down; release still calls addToFavorites.
	        case MotionEvent.ACTION_MOVE:
	        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.addtofavorites_up));		
	        	break;
        }
        return true;
    }
	
}

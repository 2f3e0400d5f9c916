package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows button_back_down on touch down for FavoritesAccountsActivity, and restores button_back_up
 * on cancel and release. Release also passes the activity to the static closeScreen.
 */
final class FavoritesAccountsBackListener implements View.OnTouchListener {
	final FavoritesAccountsActivity activity;

	FavoritesAccountsBackListener(FavoritesAccountsActivity favoritesaccountsactivity)
	{
		activity = favoritesaccountsactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // DOWN returns true so that CANCEL and UP for the same gesture reach this listener; other
        // actions fall through to the final return true.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // PRESSED
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down)); // change
                                                                                     // background
                                                                                     // image
            return true; // if you want to handle the touch event
        case MotionEvent.ACTION_CANCEL:
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
            return true;
        case MotionEvent.ACTION_UP:
            // RELEASED
        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));

			// The button is not disabled, so a second release before the screen closes calls
			// closeScreen again.
			FavoritesAccountsActivity.closeScreen(activity);

        	return true; // if you want to handle the touch event
        }
        return true;
    }
	
}

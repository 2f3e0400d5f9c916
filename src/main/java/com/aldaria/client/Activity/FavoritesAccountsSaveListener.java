package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Save button on the favorite accounts screen. It saves on every release.
 */
final class FavoritesAccountsSaveListener implements View.OnTouchListener {
	final FavoritesAccountsActivity activity;

	FavoritesAccountsSaveListener(FavoritesAccountsActivity favoritesaccountsactivity)
	{
		activity = favoritesaccountsactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // DOWN is consumed so that the saving UP reaches this view.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // PRESSED
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_save_down)); // change
                                                                                     // background
                                                                                     // image
            return true; // if you want to handle the touch event
        case MotionEvent.ACTION_CANCEL:
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_save_up));
            return true;
        case MotionEvent.ACTION_UP:
            // RELEASED
        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_save_up));

			// The button stays enabled, so each tap calls saveFavorites again.
			FavoritesAccountsActivity.saveFavorites(activity);

        	return true; // if you want to handle the touch event
        }
        return true;
    }
	
}

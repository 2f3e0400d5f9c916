package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button on the favorites screen.
 */
final class FavoritesBackListener implements View.OnTouchListener
{
	final FavoritesActivity activity;

	FavoritesBackListener(FavoritesActivity favoritesactivity)
	{
		activity = favoritesactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // Returning true on DOWN is needed to receive ACTION_UP.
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
        	// closeScreen runs after the released image is shown.
        	FavoritesActivity.closeScreen(activity);
        	return true; // if you want to handle the touch event
        }
        return true;
    }

}

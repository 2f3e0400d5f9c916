package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button handler for the card-disable screen.
 */
final class DisableCardBackListener implements View.OnTouchListener {
	final DisableCardActivity activity;

	DisableCardBackListener(DisableCardActivity disablecardactivity)
	{
		activity = disablecardactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // Consuming ACTION_DOWN is required to get ACTION_UP. The pressed image is shown until
        // then.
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

			// Navigation happens only on release, after the image is restored.
			DisableCardActivity.closeActivity(activity);

        	return true; // if you want to handle the touch event
        }
        return true;
    }
	
}

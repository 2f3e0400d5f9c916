package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sound-on button on the enter screen. It swaps its own images and passes itself to
 * turnSoundOn on release.
 */
final class EnterSoundOnListener implements View.OnTouchListener
{
	final EnterActivity activity;

	EnterSoundOnListener(EnterActivity enteractivity)
	{
		activity = enteractivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // DOWN must be consumed, or the UP that toggles sound never arrives.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // PRESSED
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_soundon_down)); // change
                                                                                     // background
                                                                                     // image
            return true; // if you want to handle the touch event
        case MotionEvent.ACTION_CANCEL:
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_soundon_up));
            return true;
        case MotionEvent.ACTION_UP:
            // RELEASED
        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_soundon_up));
        	
        	// The view itself is passed so the activity can act on this button.
        	activity.turnSoundOn(v);
        	return true; // if you want to handle the touch event
        }
        return true;
    }

}

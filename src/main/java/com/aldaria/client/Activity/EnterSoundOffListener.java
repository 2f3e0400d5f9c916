package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sound-off button on the enter screen. It is the mirror of the sound-on handler and passes itself
 * to turnSoundOff.
 */
final class EnterSoundOffListener implements View.OnTouchListener
{
	final EnterActivity activity;

	EnterSoundOffListener(EnterActivity enteractivity)
	{
		activity = enteractivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // Returning true on DOWN keeps the event stream, including UP, on this view.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // PRESSED
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_soundoff_down)); // change
                                                                                     // background
                                                                                     // image
            return true; // if you want to handle the touch event
        case MotionEvent.ACTION_CANCEL:
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_soundoff_up));
            return true;
        case MotionEvent.ACTION_UP:
            // RELEASED
        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_soundoff_up));
        	
        	// Receives the button view, not just a flag.
        	activity.turnSoundOff(v);
        	return true; // if you want to handle the touch event
        }
        return true;
    }

}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles the exit button of EnterActivity by swapping its image between pressed and released and,
 * when the finger lifts, calling hideSmsButton.
 */
final class EnterExitListener implements View.OnTouchListener
{
	final EnterActivity activity;

	EnterExitListener(EnterActivity enteractivity)
	{
		activity = enteractivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction()) {
        // Consuming ACTION_DOWN is what lets this listener receive the CANCEL and UP events that
        // follow.
        case MotionEvent.ACTION_DOWN:
            // PRESSED
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_exit_down)); // change
                                                                                     // background
                                                                                     // image
            return true; // if you want to handle the touch event
        // CANCEL only restores the released image. The action runs on UP alone, so an interrupted
        // press does nothing.
        case MotionEvent.ACTION_CANCEL:
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_exit_up));
            return true;
        case MotionEvent.ACTION_UP:
            // RELEASED
        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_exit_up));
        	activity.hideSmsButton();
        	return true; // if you want to handle the touch event
        }
        return true;
    }

}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the enter button of EnterActivity into a pressed/released image pair and calls login when
 * the finger lifts.
 */
final class EnterEnterListener implements View.OnTouchListener
{
	final EnterActivity activity;

	EnterEnterListener(EnterActivity enteractivity)
	{
		activity = enteractivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // Only DOWN, CANCEL and UP change anything. Other actions, such as MOVE, fall through to
        // the final return and are consumed unchanged.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // PRESSED
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_enter_down)); // change
                                                                                     // background
                                                                                     // image
            return true; // if you want to handle the touch event
        case MotionEvent.ACTION_CANCEL:
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_enter_up));
            return true;
        case MotionEvent.ACTION_UP:
            // RELEASED
        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_enter_up));
        	
        	// The button stays enabled, so each release calls login again. No position is checked,
        	// so lifting the finger outside the button also counts.
        	activity.login();
        	return true; // if you want to handle the touch event
        }
        return true;
    }

}

/*
 * Drives the send button of DisableCardActivity. Touch down shows the pressed image, and cancel or
 * release restores the released one. Release also calls sendRequest and then disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class DisableCardSendListener implements View.OnTouchListener {
	final DisableCardActivity activity;

	DisableCardSendListener(DisableCardActivity disablecardactivity)
	{
		activity = disablecardactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // Returning true for ACTION_DOWN keeps the later events of the gesture coming to this
        // listener.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // PRESSED
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_down)); // change
                                                                                     // background
                                                                                     // image
            return true; // if you want to handle the touch event
        case MotionEvent.ACTION_CANCEL:
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
            return true;
        case MotionEvent.ACTION_UP:
            // RELEASED
        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));

			// The button is disabled only after sendRequest returns. Once it is disabled, the
			// framework no longer passes touches to this listener.
			DisableCardActivity.sendRequest(activity);
        	((Button) v).setEnabled(false);
        	return true; // if you want to handle the touch event
        }
        return true;
    }
	
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Runs the send button of FacilityConfirmActivity. Touch down shows the pressed image and cancel
 * restores the released one. Release restores it too, calls sendPayment and then disables the
 * button.
 */
final class FacilityConfirmSendListener implements View.OnTouchListener
{
	final FacilityConfirmActivity activity;

	FacilityConfirmSendListener(FacilityConfirmActivity facilityconfirmactivity)
	{
		activity = facilityconfirmactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction()) {
        // Consuming DOWN keeps the rest of the gesture coming here.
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

			// The button is disabled only after sendPayment returns, so if that call throws, the
			// button stays enabled. Once disabled, further touches no longer reach this listener.
			FacilityConfirmActivity.sendPayment(activity);
        	((Button) v).setEnabled(false);
        	return true; // if you want to handle the touch event
        }
        return true;
    }
	
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Send button handler for cheque-info editing. It works on a plain View, so any view type is
 * accepted.
 */
final class EditChequeInfoSendListener implements View.OnTouchListener
{
	final EditChequeInfoActivity activity;

	EditChequeInfoSendListener(EditChequeInfoActivity editchequeinfoactivity)
	{
		activity = editchequeinfoactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // Consuming DOWN is needed so that the UP, which sends, arrives here.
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
        	
        	// Disabled before sendChequeInfo runs, so repeated taps during the call do nothing.
        	v.setEnabled(false);
        	
        	activity.sendChequeInfo();
        	
        	return true; // if you want to handle the touch event
        }
        return true;
    }

}

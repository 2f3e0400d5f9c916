package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button handler for the cheque receipt screen.
 */
final class EditChequeReceiptBackListener implements View.OnTouchListener
{
	final EditChequeReceiptActivity activity;

	EditChequeReceiptBackListener(EditChequeReceiptActivity editchequereceiptactivity)
	{
		activity = editchequereceiptactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // Returning true on DOWN is required to receive the UP that navigates.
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
        	// Goes back only after the released image is set.
        	activity.closeForm();
        	return true; // if you want to handle the touch event
        }
        return true;
    }

}

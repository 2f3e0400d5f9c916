package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button handler for the cheque-info edit screen.
 */
final class EditChequeInfoBackListener implements View.OnTouchListener
{
	final EditChequeInfoActivity activity;

	EditChequeInfoBackListener(EditChequeInfoActivity editchequeinfoactivity)
	{
		activity = editchequeinfoactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // DOWN shows the pressed image. Returning true keeps UP coming to this listener.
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
        	// closeForm runs after the released image is restored.
        	activity.closeForm();
        	return true; // if you want to handle the touch event
        }
        return true;
    }

}

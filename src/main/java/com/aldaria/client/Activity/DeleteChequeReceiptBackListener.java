package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Touch handler for the back button: swaps the pressed and released images itself and goes back
 * when the finger lifts. The view must be a Button because of the casts.
 */
final class DeleteChequeReceiptBackListener implements View.OnTouchListener
{
	final DeleteChequeReceiptActivity activity;

	DeleteChequeReceiptBackListener(DeleteChequeReceiptActivity deletechequereceiptactivity)
	{
		activity = deletechequereceiptactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	    {
	        // Returning true on ACTION_DOWN is what makes the view receive the later ACTION_UP.
	        // The action runs on any UP, wherever the finger was lifted.
	        switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            // PRESSED
	            ((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down)); // change
	                                                                                     // background
	                                                                                     // image
	            return true; // if you want to handle the touch event
	        case MotionEvent.ACTION_CANCEL:
	            ((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
	            return true;
	        case MotionEvent.ACTION_UP:
	            // RELEASED
	        	((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
	        	// Runs after the released image is set, so the button looks up again before
	        	// leaving.
	        	DeleteChequeReceiptActivity.closeActivity(activity);
	        	return true; // if you want to handle the touch event
	        }
	        return true;
	    }

}

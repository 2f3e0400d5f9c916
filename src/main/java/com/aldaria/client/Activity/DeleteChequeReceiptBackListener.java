package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the back button: swaps the pressed and released images itself and goes back
 * when the finger lifts.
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
	        	// Runs after the released image is set, so the button looks up again before
	        	// leaving.
	        	DeleteChequeReceiptActivity.closeActivity(activity);
	        	return true; // if you want to handle the touch event
	        }
	        return true;
	    }

}

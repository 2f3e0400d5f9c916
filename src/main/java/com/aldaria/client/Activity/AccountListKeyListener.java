package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Touch handler for a number key in the account list. On release it passes the button's label text
 * to showDeleteIbanDialog.
 */
final class AccountListKeyListener implements View.OnTouchListener {
	final AccountListActivity activity;

	AccountListKeyListener(AccountListActivity accountlistactivity)
	{
		activity = accountlistactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
    {
        // DOWN only swaps the image. Returning true keeps the later UP coming to this view.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // PRESSED
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.buttonnumbers_down)); // change
                                                                                     // background
                                                                                     // image
            return true; // if you want to handle the touch event
        case MotionEvent.ACTION_CANCEL:
            v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.buttonnumbers_up));
            return true;
        case MotionEvent.ACTION_UP:
            // RELEASED
        	v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.buttonnumbers_up));
        	
			// The button text is the value handed to the activity, so the label must match what
			// showDeleteIbanDialog expects.
			String text = ((Button)v).getText().toString();
			((Button)v).getId();
			AccountListActivity.showDeleteIbanDialog(activity, text);
        	((Button) v).setEnabled(false);
        	return true; // if you want to handle the touch event
        }
        return true;
    }
	
}

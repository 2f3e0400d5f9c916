/*
 * Swaps this list item between its list_exit pressed and released images as it is touched. On
 * release it calls openChargeBuyBankPayment on the MainActivity passed to the constructor.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import com.aldaria.client.R;

final class ExitTouchListener2 implements View.OnTouchListener
{	
	final MainActivity activity;
	
	ExitTouchListener2(MainActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Always returns true so the release reaches this view; press, cancel and release
	 * change state.
	 */
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_exit_down));  break;
            
            case MotionEvent.ACTION_CANCEL: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_exit_up)); break;
            // The released image is restored before openChargeBuyBankPayment runs, and that call
            // happens only here. ACTION_CANCEL only resets the image.
            case MotionEvent.ACTION_UP: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_exit_up)); activity.openChargeBuyBankPayment(); break;
        }
        
        return true;
	}
	
}

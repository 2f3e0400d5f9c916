package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import com.aldaria.client.R;

final class ExitTouchListener2 implements View.OnTouchListener
{	
	final MainActivity activity;
	
	ExitTouchListener2(MainActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Always returns true so the release reaches this view; only press and release change state,
	 * and the view must be a Button.
	 */
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN: ((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_exit_down));  break;
            
            case MotionEvent.ACTION_CANCEL: ((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_exit_up)); break;
            // Release restores the exit images and then calls openChargeBuyBankPayment on the
            // activity.
            case MotionEvent.ACTION_UP: ((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_exit_up)); activity.openChargeBuyBankPayment(); break;
        }
        
        return true;
	}
	
}

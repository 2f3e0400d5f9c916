package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import com.aldaria.client.R;

final class CardChequeTouchListener implements View.OnTouchListener
{	
	final MainActivity activity;
	
	CardChequeTouchListener(MainActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Always returns true to keep the gesture; only press and release are handled, and the view
	 * must be a Button for the cast.
	 */
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN: ((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_cardcheque_down));  break;
            
            case MotionEvent.ACTION_CANCEL: ((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_cardcheque_up)); break;
            // The cheque and card panel opens on release, after the released image is set back.
            case MotionEvent.ACTION_UP: ((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_cardcheque_up)); activity.openChequeCardPanel(); break;
        }
        
        return true;
	}
	
}

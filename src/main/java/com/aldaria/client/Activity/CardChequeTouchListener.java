/*
 * Swaps the cheque-card list item between its pressed and released images as it is touched. On
 * release it asks the MainActivity passed to the constructor to open the cheque-card panel.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import com.aldaria.client.R;

final class CardChequeTouchListener implements View.OnTouchListener
{	
	final MainActivity activity;
	
	CardChequeTouchListener(MainActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Always returns true to keep the gesture; press, cancel and release are handled.
	 */
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_cardcheque_down));  break;
            
            case MotionEvent.ACTION_CANCEL: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_cardcheque_up)); break;
            // The released image is set first and then openChequeCardPanel runs. A cancelled
            // gesture stops after restoring the image.
            case MotionEvent.ACTION_UP: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_cardcheque_up)); activity.openChequeCardPanel(); break;
        }
        
        return true;
	}
	
}

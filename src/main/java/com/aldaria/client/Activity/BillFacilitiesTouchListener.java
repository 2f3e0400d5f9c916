package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import com.aldaria.client.R;

final class BillFacilitiesTouchListener implements View.OnTouchListener
{	
	final MainActivity activity;
	
	BillFacilitiesTouchListener(MainActivity activity)
	{
	this.activity = activity;
	}

	/**
	 * Returns true for every action so this view consumes the whole gesture; an ACTION_CANCEL
	 * restores the released image and opens nothing.
	 */
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_bill_facilities_down));  break;
            
            case MotionEvent.ACTION_CANCEL: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_bill_facilities_up)); break;
            // The panel opens on release only, after the released image is restored.
            case MotionEvent.ACTION_UP: v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_bill_facilities_up)); activity.openBillFacilities(); break;
        }
        
        return true;
	}
	
}

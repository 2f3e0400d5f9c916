/*
 * When the select-all box checkBoxes[0] is clicked, its state is copied to the first ten itemBoxes
 * and archiveBoxes of the MobileLoggerActivity. Checking it ticks only the enabled boxes, and
 * unchecking it clears all twenty.
 */
package com.aldaria.client.Activity;

import android.view.View;
import android.widget.CheckBox;

final class SelectAllCheckListener implements View.OnClickListener
{	
	final MobileLoggerActivity activity;
	final CheckBox checkBoxes[];
	
	SelectAllCheckListener(MobileLoggerActivity activity, CheckBox[] boxs)
	{
		this.activity = activity;
		checkBoxes = boxs;
	}

	public final void onClick(View v)
	{
		if(checkBoxes[0].isChecked())
    	{	
    		// The first-page and second-page loops cover the same indices, and isFirstPage decides
    		// which pair acts. On either page, the enabled boxes end up checked.
    		for(int i=0; i<10; i++)
    		{
    			if(activity.isFirstPage && activity.itemBoxes[i].isEnabled()) activity.itemBoxes[i].setChecked(true);
    		}
    		
    		
    		for(int i=0; i<10; i++)
    		{
    			if(activity.isFirstPage && activity.archiveBoxes[i].isEnabled()) activity.archiveBoxes[i].setChecked(true);
    		}
    		
    		//second page
    		for(int i=0; i<10; i++)
    		{
    			if(!activity.isFirstPage && activity.itemBoxes[i].isEnabled()) activity.itemBoxes[i].setChecked(true);
    		}
    		
    		
    		for(int i=0; i<10; i++)
    		{
    			if(!activity.isFirstPage && activity.archiveBoxes[i].isEnabled()) activity.archiveBoxes[i].setChecked(true);
    		}
    	}
    	else
    	{
    		// Clearing does not check isEnabled, so disabled boxes are unchecked too.
    		for(int i=0; i<10; i++)
    		{
    			activity.itemBoxes[i].setChecked(false);
    			activity.archiveBoxes[i].setChecked(false);
    		}
    	}
	}
	
}

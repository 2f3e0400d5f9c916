/*
 * Swaps the search button's background between down and up states and, when the touch lifts, asks
 * the activity to chooseAccount.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelPayaTransferSearchTouchListener implements View.OnTouchListener
{
	final DelPayaTransferActivity activity;

	DelPayaTransferSearchTouchListener(DelPayaTransferActivity act)
	{
		this.activity = act;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(this.activity.getResources()
					.getDrawable(R.drawable.button_search_down));
				break;

			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_search_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_search_up));
				this.activity.chooseAccount();
				break;
		}
		// Every event is consumed, including moves, which match no case and leave the background
		// as it is.
		return true;
	}
}

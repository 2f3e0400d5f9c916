/*
 * Swaps a number button's background while it is pressed and, when the finger lifts, hands the
 * button's label and id to selectAccount, then disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class AccountListNumberTouchListener2
	implements View.OnTouchListener
{
	final AccountListActivity activity;
	
	AccountListNumberTouchListener2 (final AccountListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch (View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.buttonnumbers_down));
				break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.buttonnumbers_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.buttonnumbers_up));
				// Narrowing to byte keeps only the low 8 bits, so an id of 200 would arrive as
				// -56; only ids 0..127 pass unchanged, and the cast throws if the view is not a
				// Button.
				this.activity.selectAccount(((Button)v).getText().toString(), (byte)v.getId());
				v.setEnabled(false);
				break;
		}
		// Returning true consumes every event, so the view's own click handling never runs.
		return true;
	}
	
}

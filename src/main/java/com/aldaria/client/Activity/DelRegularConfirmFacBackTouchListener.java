/*
 * Shows the back button pressed while touched and released on cancel or lift; on lift it also
 * finishes the confirmation activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DelRegularConfirmFacBackTouchListener implements View.OnTouchListener
{
	final DelRegularConfirmFacActivity activity;

	DelRegularConfirmFacBackTouchListener(DelRegularConfirmFacActivity act)
	{
		this.activity = act;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_down));
				break;

			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
				this.activity.finish();
				break;
		}

		// Consuming all events means no click listener on the same view will fire.
		return true;
	}
}

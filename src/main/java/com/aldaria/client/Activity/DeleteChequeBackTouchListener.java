/*
 * Gives the back button pressed and released backgrounds and, when the touch lifts, closes the
 * owning activity through the static closeActivity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class DeleteChequeBackTouchListener
    implements View.OnTouchListener
{
    final DeleteChequeActivity activity;

    DeleteChequeBackTouchListener(final DeleteChequeActivity activity)
    {
	this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event)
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
		// As the last case, ACTION_UP needs no break; nothing follows it in the switch.
		DeleteChequeActivity.closeActivity(this.activity);
	}
	return true;
    }
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Next button on the last transactions screen; on release it passes prevAction to the same
 * activity method.
 */
final class LastTransNextTouchListener implements View.OnTouchListener {
	final LastTransActivity activity;
	LastTransNextTouchListener(LastTransActivity a)
	{
		activity=a;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_next_down));
			break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_next_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_next_up));
				LastTransActivity.changePage(activity, activity.prevAction);
			break;
		}
		return true;
	}

}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Search button on the last transactions screen; on release it calls the activity with nextAction,
 * using back-button images.
 */
final class LastTransSearchTouchListener implements View.OnTouchListener {
	final LastTransActivity activity;
	LastTransSearchTouchListener(LastTransActivity a)
	{
		activity=a;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
			break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
				LastTransActivity.changePage(activity, activity.nextAction);
			break;
			// ACTION_MOVE shows an over image, which stays visible until the next down or up
			// event.
			case MotionEvent.ACTION_MOVE:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_over));
			break;
		}
		return true;
	}

}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Search button on the IBAN screen: shows the pressed background and runs the search step on
 * release.
 */
final class GetIBANSearchTouchListener implements View.OnTouchListener {
	final GetIBANActivity activity;
	GetIBANSearchTouchListener(GetIBANActivity a)
	{
		activity=a;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
			break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
				activity.openAccountList();
			break;
		}
		return true;
	}

}

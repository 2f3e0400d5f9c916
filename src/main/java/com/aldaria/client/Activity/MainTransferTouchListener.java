package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Transfer item on the main screen; it sets the background on the View directly, so it does not
 * need to be a Button.
 */
final class MainTransferTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	MainTransferTouchListener(MainActivity a)
	{
		activity=a;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_transfer_down));
		break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_transfer_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_transfer_up));					
			MainActivity.openTransferPanel(activity);					
		break;
		}
		return true;
	}

}

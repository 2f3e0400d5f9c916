package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Back button of the cheque list; the view must be a Button.
 */
final class ChequeListBackTouchListener implements View.OnTouchListener {

	final SSChequePanelActivity activity;
	
	ChequeListBackTouchListener(SSChequePanelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_up));
			break;
		case MotionEvent.ACTION_UP:
			((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_up));
			// Release closes the panel through finishWithResult rather than a plain finish.
			activity.finishWithResult();
		}
		return true;
	}
}

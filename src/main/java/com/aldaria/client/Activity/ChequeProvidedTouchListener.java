package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Provided button on the cheque panel; the view must be a Button or the cast throws.
 */
final class ChequeProvidedTouchListener implements View.OnTouchListener {

	final SSChequePanelActivity activity;
	
	ChequeProvidedTouchListener(SSChequePanelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.provided_btn_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.provided_btn_up));
			break;
		case MotionEvent.ACTION_UP:
			((Button)v).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.provided_btn_up));
			// Release opens the provided-cheques screen.
			activity.showProvidedCheques();
		}
		return true;
	}
	
}

/*
 * On cancel and release the background goes back to del_cheque_button, the same image the button
 * shows at rest. Release acts wherever the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Delete button on the cheque panel; swaps images and opens the cheque delete screen on release.
 */
final class DelChequeTouchListener implements View.OnTouchListener {

	final SSChequePanelActivity activity;
	
	DelChequeTouchListener(SSChequePanelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.del_cheque_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			// Cancel only restores the image; it opens nothing.
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.del_cheque_button));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.del_cheque_button));
			activity.showDeleteCheque();
		}
		return true;
	}
}

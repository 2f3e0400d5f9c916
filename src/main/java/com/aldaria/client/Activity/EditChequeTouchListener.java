/*
 * Cancel and release set the background back to edit_cheque_button, the image the button uses at
 * rest. Release acts wherever the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Edit button on the cheque panel; swaps images and opens the cheque edit screen on release.
 */
final class EditChequeTouchListener implements View.OnTouchListener {

	final SSChequePanelActivity activity;
	
	EditChequeTouchListener(SSChequePanelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edit_cheque_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			// Cancel only restores the image; the edit screen opens on release alone.
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edit_cheque_button));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edit_cheque_button));
			activity.showEditCheque();
		}
		return true;
	}
}

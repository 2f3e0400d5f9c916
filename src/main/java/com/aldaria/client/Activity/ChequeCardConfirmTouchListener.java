/*
 * Handles the cheque confirm button: pressed drawable on down, released drawable on cancel or up,
 * and a panel opened through the activity on up.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChequeCardConfirmTouchListener implements View.OnTouchListener {
	final ChequeCardPanelActivity activity;

	ChequeCardConfirmTouchListener(ChequeCardPanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_chequeconfirm_down));
			break;
		// Cancel only restores the image, so an aborted press opens nothing.
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_chequeconfirm_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.t_list_chequeconfirm_up));
			// Opens the cheque panel (SSChequePanelActivity) on ACTION_UP, once the up drawable is back.
			activity.openSSChequePanel();
			break;
		}
		// Returning true consumes the whole gesture.
		return true;
	}
}

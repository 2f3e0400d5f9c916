/*
 * Drives the delete button's images and, on release, asks for confirmation only when at least one
 * of the ten item or archive checkboxes is ticked. The dialog comes from
 * MobileLoggerActivity.showDeleteDialog, and its confirm handler does the deleting. The activity's
 * pendingFlag carries the "something is checked" result between the scan and the dialog decision.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class MobileLoggerDeleteButtonTouchListener implements
		View.OnTouchListener {
	final MobileLoggerActivity activity;

	MobileLoggerDeleteButtonTouchListener(MobileLoggerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Button _deleteD = (Button) view;
			_deleteD.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_delete_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_delete_up));
			break;
		case MotionEvent.ACTION_UP:
			Button _deleteU = (Button) view;
			_deleteU.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_delete_up));
			activity.pendingFlag = false;
			// Setting x to 10 ends the scan at the first checked row, since one hit is enough.
			// With nothing checked the flag stays false and no dialog opens.
			for (int x = 0; x < 10; x++) {
				if (activity.itemBoxes[x].isChecked()
						|| activity.archiveBoxes[x].isChecked()) {
					activity.pendingFlag = true;
					x = 10;
				}
			}
			if (activity.pendingFlag) {
				MobileLoggerActivity.showDeleteDialog(activity);
			} else {
				activity.pendingFlag = false;
			}
			// After release the button is left showing the over image, which replaces the up image
			// set at the start of this branch.
			_deleteU.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_delete_over));
			break;
		case MotionEvent.ACTION_MOVE:
			Button _deleteO = (Button) view;
			_deleteO.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_delete_over));
			break;
		}
		return true;
	}
}

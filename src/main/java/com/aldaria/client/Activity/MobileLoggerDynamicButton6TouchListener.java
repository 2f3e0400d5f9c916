/*
 * Sets the touch images and handles the tap for the logger's message button in slot 6. The first
 * column of archiveRows[6] on the first page, or of archiveRows[26] otherwise, is joined with a
 * state suffix and looked up in ActivityRouter.buttonImages for a drawable id. Release restores
 * the up image and calls openMessage with 6, the same slot number on both pages.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.cache.ActivityRouter;

final class MobileLoggerDynamicButton6TouchListener implements
		View.OnTouchListener {
	final MobileLoggerActivity activity;

	MobileLoggerDynamicButton6TouchListener(MobileLoggerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Button _dyn6BtnD = (Button) view;
			// With archiveRows[6][0] equal to "x" on the first page, a press uses "x_down", a move
			// "x_over" and a release or cancel "x_up". Each of these must map to an Integer id.
			_dyn6BtnD.setBackgroundDrawable(activity
					.getResources()
					.getDrawable(
							(Integer) ActivityRouter.buttonImages
									.get(activity.isFirstPage ? activity.archiveRows[6][0]
											+ "_down"
											: activity.archiveRows[26][0]
													+ "_down")));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity
					.getResources()
					.getDrawable(
							(Integer) ActivityRouter.buttonImages
									.get(activity.isFirstPage ? activity.archiveRows[6][0]
											+ "_up"
											: activity.archiveRows[26][0]
													+ "_up")));
			break;
		case MotionEvent.ACTION_UP:
			Button _dyn6BtnU = (Button) view;
			_dyn6BtnU.setBackgroundDrawable(activity
					.getResources()
					.getDrawable(
							(Integer) ActivityRouter.buttonImages
									.get(activity.isFirstPage ? activity.archiveRows[6][0]
											+ "_up"
											: activity.archiveRows[26][0]
													+ "_up")));
			MobileLoggerActivity.openMessage(activity, 6);
			break;
		case MotionEvent.ACTION_MOVE:
			Button _dyn6BtnO = (Button) view;
			_dyn6BtnO
					.setBackgroundDrawable(activity
							.getResources()
							.getDrawable(
									(Integer) ActivityRouter.buttonImages
											.get(activity.isFirstPage ? activity.archiveRows[6][0]
													+ "_over"
													: activity.archiveRows[26][0]
															+ "_over")));
			break;
		}
		return true;
	}
}

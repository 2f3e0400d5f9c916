/*
 * Sets the touch images and handles the tap for the logger's message button in slot 3. The image
 * key joins the first column of archiveRows[3] on the first page, or of archiveRows[23] otherwise,
 * with "_down", "_up" or "_over", and the key is resolved to a drawable id through
 * ActivityRouter.buttonImages. Release restores the up image and calls openMessage with 3 on
 * either page.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.cache.ActivityRouter;

final class MobileLoggerDynamicButton3TouchListener implements
		View.OnTouchListener {
	final MobileLoggerActivity activity;

	MobileLoggerDynamicButton3TouchListener(MobileLoggerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Button _dyn3BtnD = (Button) view;
			// With archiveRows[23][0] equal to "x" on a later page, a press looks up "x_down". The
			// lookup result must be an Integer present for that key before it can be passed to
			// getDrawable.
			_dyn3BtnD.setBackgroundDrawable(activity
					.getResources()
					.getDrawable(
							(Integer) ActivityRouter.buttonImages
									.get(activity.isFirstPage ? activity.archiveRows[3][0]
											+ "_down"
											: activity.archiveRows[23][0]
													+ "_down")));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity
					.getResources()
					.getDrawable(
							(Integer) ActivityRouter.buttonImages
									.get(activity.isFirstPage ? activity.archiveRows[3][0]
											+ "_up"
											: activity.archiveRows[23][0]
													+ "_up")));
			break;
		case MotionEvent.ACTION_UP:
			Button _dyn3BtnU = (Button) view;
			_dyn3BtnU.setBackgroundDrawable(activity
					.getResources()
					.getDrawable(
							(Integer) ActivityRouter.buttonImages
									.get(activity.isFirstPage ? activity.archiveRows[3][0]
											+ "_up"
											: activity.archiveRows[23][0]
													+ "_up")));
			MobileLoggerActivity.openMessage(activity, 3);
			break;
		case MotionEvent.ACTION_MOVE:
			Button _dyn3BtnO = (Button) view;
			_dyn3BtnO
					.setBackgroundDrawable(activity
							.getResources()
							.getDrawable(
									(Integer) ActivityRouter.buttonImages
											.get(activity.isFirstPage ? activity.archiveRows[3][0]
													+ "_over"
													: activity.archiveRows[23][0]
															+ "_over")));
			break;
		}
		return true;
	}
}

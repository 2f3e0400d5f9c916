/*
 * Sets the touch images and handles the tap for the logger's message button in slot 19, whose look
 * depends on the page shown. The image key is the first column of an archiveRows entry plus a
 * state suffix, looked up in ActivityRouter.buttonImages to get a drawable resource id. The first
 * page reads row 19 and any other page reads row 39, twenty rows on. Release opens message 19
 * through openMessage whatever the page.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.cache.ActivityRouter;

final class MobileLoggerDynamicButton19TouchListener implements
		View.OnTouchListener {
	final MobileLoggerActivity activity;

	MobileLoggerDynamicButton19TouchListener(MobileLoggerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Button _dyn19BtnD = (Button) view;
			// If archiveRows[39][0] is "x" on the second page, the key is "x_down". The map must
			// hold an Integer for every such key, because the value is cast and unboxed into
			// getDrawable.
			_dyn19BtnD.setBackgroundDrawable(activity
					.getResources()
					.getDrawable(
							(Integer) ActivityRouter.buttonImages
									.get(activity.isFirstPage ? activity.archiveRows[19][0]
											+ "_down"
											: activity.archiveRows[39][0]
													+ "_down")));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(activity
					.getResources()
					.getDrawable(
							(Integer) ActivityRouter.buttonImages
									.get(activity.isFirstPage ? activity.archiveRows[19][0]
											+ "_up"
											: activity.archiveRows[39][0]
													+ "_up")));
			break;
		case MotionEvent.ACTION_UP:
			Button _dyn19BtnU = (Button) view;
			_dyn19BtnU.setBackgroundDrawable(activity
					.getResources()
					.getDrawable(
							(Integer) ActivityRouter.buttonImages
									.get(activity.isFirstPage ? activity.archiveRows[19][0]
											+ "_up"
											: activity.archiveRows[39][0]
													+ "_up")));
			MobileLoggerActivity.openMessage(activity, 19);
			break;
		case MotionEvent.ACTION_MOVE:
			Button _dyn19BtnO = (Button) view;
			_dyn19BtnO
					.setBackgroundDrawable(activity
							.getResources()
							.getDrawable(
									(Integer) ActivityRouter.buttonImages
											.get(activity.isFirstPage ? activity.archiveRows[19][0]
													+ "_over"
													: activity.archiveRows[39][0]
															+ "_over")));
			break;
		}
		return true;
	}
}

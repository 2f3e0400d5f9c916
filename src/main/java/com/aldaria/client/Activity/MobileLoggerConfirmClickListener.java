/*
 * Once the delete dialog is confirmed, deletes every archive entry whose checkbox is ticked, then
 * hides the activity's SMS button.
 */
package com.aldaria.client.Activity;

import android.content.DialogInterface;

final class MobileLoggerConfirmClickListener implements
		DialogInterface.OnClickListener {
	final MobileLoggerActivity activity;

	MobileLoggerConfirmClickListener(MobileLoggerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// There are ten rows per list. On the first page item boxes map to indexes 0-9 and archive
		// boxes to 10-19; on other pages they map to 20-29 and 30-39. For example, on page two a
		// ticked archiveBoxes[3] deletes index 33.
		for (int y = 0; y < 10; y++) {
			if (activity.isFirstPage) {
				if (activity.itemBoxes[y].isChecked()) {
					activity.deleteArchive(y);
				}
				if (activity.archiveBoxes[y].isChecked()) {
					activity.deleteArchive(y + 10);
				}
			} else {
				if (activity.itemBoxes[y].isChecked()) {
					activity.deleteArchive(y + 20);
				}
				if (activity.archiveBoxes[y].isChecked()) {
					activity.deleteArchive(y + 30);
				}
			}
		}
		activity.hideSmsButton();
	}
}

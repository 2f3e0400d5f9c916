/*
 * Dialog button handler that only marks the stored AlertDialog.Builder as cancelable.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class MobileLoggerCancelableDialogClickListener implements
		DialogInterface.OnClickListener {
	final MobileLoggerActivity activity;
	final AlertDialog.Builder dialogBuilder;

	MobileLoggerCancelableDialogClickListener(MobileLoggerActivity activity,
			AlertDialog.Builder dialogBuilder) {
		this.activity = activity;
		this.dialogBuilder = dialogBuilder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// This builder setting applies to dialogs the builder creates afterwards, not to the
		// dialog passed in; the activity field is kept but not read here.
		dialogBuilder.setCancelable(true);
	}
}

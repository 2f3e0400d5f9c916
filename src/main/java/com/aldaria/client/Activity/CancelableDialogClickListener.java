/*
 * Dialog button handler for SSChequePanelActivity. On any button press, whatever its index, it
 * sets the held AlertDialog.Builder to cancelable. This affects only dialogs the builder creates
 * afterwards.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class CancelableDialogClickListener implements
		DialogInterface.OnClickListener {

	final SSChequePanelActivity activity;
	final AlertDialog.Builder builder;

	CancelableDialogClickListener(SSChequePanelActivity activity, AlertDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		builder.setCancelable(true);
	}
}

/*
 * Dialog button handler for TransferConfirmActivity. On any button press it sets the held
 * AlertDialog.Builder to cancelable, which affects only dialogs that builder creates afterwards.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class TransferConfirmDialogClickListener implements
		DialogInterface.OnClickListener {

	final TransferConfirmActivity activity;
	final AlertDialog.Builder builder;

	TransferConfirmDialogClickListener(TransferConfirmActivity activity, AlertDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		builder.setCancelable(true);
	}
}

package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dialog button handler that only marks the builder as cancelable; a dialog already created from
 * that builder is not affected.
 */
final class AccountDialogCancelListener implements DialogInterface.OnClickListener {
	final AccountListActivity activity;
	final AlertDialog.Builder dialogBuilder;
	AccountDialogCancelListener(AccountListActivity a,AlertDialog.Builder dia)
	{
		activity=a;
		dialogBuilder=dia;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialogBuilder.setCancelable(true);						
	}
}

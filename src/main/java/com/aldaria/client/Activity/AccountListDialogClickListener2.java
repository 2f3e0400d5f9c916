/*
 * Dialog button handler holding a list activity and an AlertDialog builder; each click, whatever
 * the button id, only calls setCancelable(true) on that builder.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class AccountListDialogClickListener2 implements
		DialogInterface.OnClickListener {

	private final AccountListActivity activity;
	private final AlertDialog.Builder builder;

	AccountListDialogClickListener2(final AccountListActivity activity,
			final AlertDialog.Builder alert) {
		this.activity = activity;
		builder = alert;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		builder.setCancelable(true);
	}
}

/*
 * Dialog button handler on the Paya transfer confirm screen that validates the owner name or sends
 * the transfer request.
 */
package com.aldaria.client.Activity;

import android.content.DialogInterface;

final class PayaTaransferConfrimConfirmDialogListener implements
		DialogInterface.OnClickListener {

	final PayaTaransferConfrimActivity activity;
	final String firstText;
	
	final String secondText;

	PayaTaransferConfrimConfirmDialogListener(
			PayaTaransferConfrimActivity activity, String firstText, String secondText) {
		this.activity = activity;
		this.firstText = firstText;
		this.secondText = secondText;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// An empty first owner-name field passes only secondText to validateOwnerName; otherwise
		// both strings go to sendTransferRequest.
		if (activity.ownerName[0].getText().toString().equals("")) {
			activity.validateOwnerName(secondText);
		} else {
			this.activity.sendTransferRequest(firstText,secondText);
		}

	}
}

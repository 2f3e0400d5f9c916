/*
 * Dialog button handler for the Paya transfer confirm screen that sets the stored
 * AlertDialog.Builder cancelable when pressed.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class PayaTaransferConfrimDismissDialogListener implements DialogInterface.OnClickListener {

        final PayaTaransferConfrimActivity activity;
	final AlertDialog.Builder builder;

        PayaTaransferConfrimDismissDialogListener(PayaTaransferConfrimActivity activity,AlertDialog.Builder builder) {
                this.activity = activity;
		this.builder = builder;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
		// Only dialogs built from this builder later pick up the flag; the activity field is not
		// read.
		builder.setCancelable(true);
        }
}

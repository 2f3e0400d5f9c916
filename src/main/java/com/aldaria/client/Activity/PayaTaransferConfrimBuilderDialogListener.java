/*
 * Dialog button handler for the Paya transfer confirm screen that marks the stored
 * AlertDialog.Builder cancelable when pressed.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class PayaTaransferConfrimBuilderDialogListener implements DialogInterface.OnClickListener {

        final PayaTaransferConfrimActivity activity;
	final AlertDialog.Builder builder;

        PayaTaransferConfrimBuilderDialogListener(PayaTaransferConfrimActivity activity,AlertDialog.Builder builder) {
                this.activity = activity;
		this.builder = builder;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
		// Affects only dialogs created from this builder afterwards; the activity reference is not
		// used here.
		builder.setCancelable(true);
        }
}

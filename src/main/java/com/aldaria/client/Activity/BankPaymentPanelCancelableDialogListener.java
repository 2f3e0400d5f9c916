/*
 * Turns on cancelability of a stored AlertDialog.Builder whenever a button of a dialog using this
 * listener is clicked.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class BankPaymentPanelCancelableDialogListener implements DialogInterface.OnClickListener {
    final BankPaymentPanelActivity activity;
    final AlertDialog.Builder builder;

    BankPaymentPanelCancelableDialogListener(BankPaymentPanelActivity activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Changes only the builder, so it applies to dialogs the builder creates after this point;
        // the dialog and which arguments are ignored.
        builder.setCancelable(true);
    }
}

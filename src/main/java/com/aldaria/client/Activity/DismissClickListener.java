/*
 * Dialog button handler for TransferConfirmActivity that only marks the stored AlertDialog.Builder
 * cancelable. It sends nothing and leaves closing the dialog to the platform's default button
 * handling.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissClickListener
  implements DialogInterface.OnClickListener
{
  final TransferConfirmActivity activity;
  final AlertDialog.Builder dialogBuilder;

  DismissClickListener(TransferConfirmActivity paramTransferConfirmActivity, AlertDialog.Builder paramBuilder)
  {
    this.activity = paramTransferConfirmActivity;
    this.dialogBuilder = paramBuilder;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.dialogBuilder.setCancelable(true);
  }
}

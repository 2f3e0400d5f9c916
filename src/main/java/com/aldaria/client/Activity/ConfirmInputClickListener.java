/*
 * Handles the confirm button of a two-input dialog in TransferConfirmActivity. The trimmed inputs
 * go to validateCredentials, and sendTransferRequest is called only when that check passes.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

final class ConfirmInputClickListener
  implements DialogInterface.OnClickListener
{
  final TransferConfirmActivity activity;
  final EditText firstInput;
  final EditText secondInput;
  final AlertDialog.Builder dialogBuilder;

  ConfirmInputClickListener(TransferConfirmActivity paramTransferConfirmActivity, EditText paramEditText1, EditText paramEditText2, AlertDialog.Builder paramBuilder)
  {
    this.activity = paramTransferConfirmActivity;
    this.firstInput = paramEditText1;
    this.secondInput = paramEditText2;
    this.dialogBuilder = paramBuilder;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Both inputs are trimmed, so leading or trailing spaces never reach the check.
    String str1 = String.valueOf(this.firstInput.getText()).trim();
    String str2 = String.valueOf(this.secondInput.getText()).trim();
    if (this.activity.validateCredentials(str1, str2))
    {
      TransferConfirmActivity.sendTransferRequest(this.activity);
      return;
    }
    // When validation fails, no request is sent and the builder is only marked cancelable.
    this.dialogBuilder.setCancelable(true);
  }
}

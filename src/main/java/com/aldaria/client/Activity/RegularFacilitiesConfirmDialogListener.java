/*
 * Click handler for a dialog button on the facilities confirm screen.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class RegularFacilitiesConfirmDialogListener
  implements DialogInterface.OnClickListener
{
  final RegularFacilitiesConfrimActivity activity;
  final AlertDialog.Builder builder;

  RegularFacilitiesConfirmDialogListener(RegularFacilitiesConfrimActivity paramRegularFacilitiesConfrimActivity, AlertDialog.Builder paramBuilder)
  {
    this.activity = paramRegularFacilitiesConfrimActivity;
    this.builder = paramBuilder;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Only marks the builder as cancelable, which applies to dialogs created from it later rather
    // than the one just clicked.
    this.builder.setCancelable(true);
  }
}

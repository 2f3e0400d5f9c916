package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Holds FacilityConfirmActivity and an AlertDialog.Builder for a dialog button; a click only marks
 * the builder cancelable.
 */
final class FacilityConfirmDialogListener implements
        DialogInterface.OnClickListener
{
	final FacilityConfirmActivity activity;
	final AlertDialog.Builder dialogBuilder;

	FacilityConfirmDialogListener(FacilityConfirmActivity facilityconfirmactivity,
	        AlertDialog.Builder dialogbuilder)
	{
		activity = facilityconfirmactivity;
		dialogBuilder = dialogbuilder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// This affects only dialogs the builder creates later, not the one clicked. The which
		// argument is ignored.
		dialogBuilder.setCancelable(true);
	}
}

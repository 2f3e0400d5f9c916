/*
 * Writes the entry picked in a list dialog into input field 4 of the top-up screen.
 */
package com.aldaria.client.Activity;

import android.content.DialogInterface;

import java.util.ArrayList;

final class ChargeBuyTopUpItemClickListener implements android.content.DialogInterface.OnClickListener {
	final ChargeBuyTopUpActivity activity;
	final ArrayList items;


	ChargeBuyTopUpItemClickListener(ChargeBuyTopUpActivity chargebuytopupactivity, ArrayList arraylist) {
		this.activity = chargebuytopupactivity;
		this.items = arraylist;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// The index i reads items directly, so items must be the list the dialog was built from.
		activity.inputFields[4].setText((CharSequence) this.items.get(i));
	}
}

/*
 * Fills OTPCardActivity.inputFields[5], the field whose length OTPCardPhoneLengthTextWatcher
 * limits, with the entry picked in a list dialog.
 */
package com.aldaria.client.Activity;

import android.content.DialogInterface;

import java.util.ArrayList;

final class OTPCardListSelectionClickListener implements
		DialogInterface.OnClickListener {
	final OTPCardActivity activity;
	final ArrayList items;

	OTPCardListSelectionClickListener(OTPCardActivity activity,
			ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// id is the tapped row, so items must hold CharSequence values in the order the dialog
		// lists them.
		activity.inputFields[5].setText((CharSequence) items.get(id));
	}
}

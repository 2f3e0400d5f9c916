/*
 * Puts the entry the user picks in a list dialog into input field 4 of the bank payment screen.
 */
package com.aldaria.client.Activity;

import android.content.DialogInterface;

import java.util.ArrayList;

final class ChargeBuyBankPaymentItemClickListener implements android.content.DialogInterface.OnClickListener {
	final ChargeBuyBankPaymentActivity activity;
	final ArrayList items;


	ChargeBuyBankPaymentItemClickListener(ChargeBuyBankPaymentActivity chargebuybankpaymentactivity, ArrayList arraylist) {
		this.activity = chargebuybankpaymentactivity;
		this.items = arraylist;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// The index i selects from items, whose entries must be CharSequence for the cast to hold.
		activity.inputFields[4].setText((CharSequence) this.items.get(i));
	}
}

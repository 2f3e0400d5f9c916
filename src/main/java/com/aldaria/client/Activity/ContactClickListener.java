package com.aldaria.client.Activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * Contact button of the standing-charge screen: opens the phone's contact list. The picked
 * contact comes back to the activity's onActivityResult under request code 936219, which fills
 * the mobile number.
 */
final class ContactClickListener implements View.OnClickListener {
	final ChargeBuyBankPaymentActivity activity;

	ContactClickListener(ChargeBuyBankPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		activity.startActivityForResult(intent, 936219);
	}
}

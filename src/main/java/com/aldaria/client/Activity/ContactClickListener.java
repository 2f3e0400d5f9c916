package com.aldaria.client.Activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * Contact button of the standing-charge and cardless-withdrawal (OTP card) screens: opens the
 * phone's contact list. The picked contact comes back to the activity's onActivityResult under
 * request code 936219, which fills the mobile number.
 */
final class ContactClickListener implements View.OnClickListener {
	final Activity activity;

	ContactClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		activity.startActivityForResult(intent, 936219);
	}
}

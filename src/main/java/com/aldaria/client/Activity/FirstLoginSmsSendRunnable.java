package com.aldaria.client.Activity;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.SmsManager;

/**
 * Runnable that sends the given payload as a data SMS, then leaves the first login screen for
 * VerifyActivity.
 */
final class FirstLoginSmsSendRunnable implements Runnable {

	final byte smsPayload[];
	final ProgressDialog progressDialog;
	final FirstLoginActivity activity;
	
	FirstLoginSmsSendRunnable(FirstLoginActivity activity,byte [] smsMessage,ProgressDialog progressDialog)
	{
		this.activity=activity;
		smsPayload=smsMessage;
		this.progressDialog=progressDialog;
	}
	
	public final void run() {
		// Blocks the calling thread for 3 seconds, so this must not run on the UI thread.
		SystemClock.sleep(3000);
		SmsManager sms=SmsManager.getDefault();
		// Both PendingIntents use request code 0 and flags 0, so any existing matching broadcast
		// intent is reused.
		PendingIntent sentPI = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_SENT"), 0);
		PendingIntent deliveredPI = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_DELIVERED"), 0);

		// Data SMS to destination port 5000; the result is reported only through the sent and
		// delivered broadcasts.
		sms.sendDataMessage("30001000", null, (short) 5000, smsPayload, sentPI, deliveredPI);

		// Dismissing the dialog and starting an activity are UI calls, though this runs after a
		// sleep.
		progressDialog.dismiss();
		activity.startActivity(new Intent(activity, VerifyActivity.class));
		activity.finish();
	}
}

package com.aldaria.client.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import com.aldaria.client.gprs.GprsClient;

/**
 * Runnable that runs GprsClient verification after a 3-second delay and opens VerifyActivity only
 * when it returns true.
 */
final class FirstLoginVerifyRunnable implements Runnable {

	final FirstLoginActivity activity;
	final ProgressDialog dialog;
	
	
	FirstLoginVerifyRunnable(FirstLoginActivity activity,ProgressDialog dialog)
	{
		this.activity=activity;
		this.dialog=dialog;
	}
	
	public final void run() {
		SystemClock.sleep(3000);
		GprsClient gprsClient = new GprsClient(activity);
		try {
			boolean verify=gprsClient.verifyOrActivate(null,false);
			// The dialog is dismissed once verification returns or fails.
			dialog.dismiss();

			if (verify) {
				activity.startActivity(new Intent(activity, VerifyActivity.class));
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();

		}
	}
}

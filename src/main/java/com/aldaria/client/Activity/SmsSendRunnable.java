/*
 * Runs the request step of verification after a three-second wait. At level 2 it sends the data
 * bytes as a binary SMS. At level 1 it calls GprsClient.verifyOrActivate with null and false, and
 * opens VerifyActivity again when that returns true. The dialog it was given is dismissed at the
 * end for level 1, level 2 and any other level.
 */
package com.aldaria.client.Activity;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.SmsManager;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.gprs.GprsClient;

final class SmsSendRunnable
  implements Runnable
{
  final VerifyActivity activity;
  final byte[] data;
  final ProgressDialog progressDialog;

  SmsSendRunnable(VerifyActivity paramVerifyActivity, byte[] paramArrayOfByte, ProgressDialog paramProgressDialog)
  {
    this.activity = paramVerifyActivity;
    this.data = paramArrayOfByte;
    this.progressDialog = paramProgressDialog;
  }

  public final void run()
  {
    // SystemClock.sleep blocks the calling thread for the delay and ignores interrupts.
    SystemClock.sleep(3000L);
    byte b1 = AppSettings.getLevel();
    // level 2 sends a data SMS, level 1 goes through the network client
    if (b1 == 2)
    {
      SmsManager localSmsManager = SmsManager.getDefault();
      // The sent and delivery results come back as SMS_SENT and SMS_DELIVERED broadcasts through
      // these PendingIntents, both built with request code 0 and no flags.
      PendingIntent localPendingIntent1 = PendingIntent.getBroadcast(this.activity, 0, new Intent("SMS_SENT"), 0);
      PendingIntent localPendingIntent2 = PendingIntent.getBroadcast(this.activity, 0, new Intent("SMS_DELIVERED"), 0);
      localSmsManager.sendDataMessage("30007502", null, (short)5000, this.data, localPendingIntent1, localPendingIntent2);
    }
    else if (b1 == 1)
    {
      GprsClient localGprsClient = new GprsClient(this.activity);
      try
      {
        boolean bool = localGprsClient.verifyOrActivate(null, false);
        if (bool)
        {
          Intent localIntent = new Intent(this.activity, VerifyActivity.class);
          this.activity.startActivity(localIntent);
        }
      }
      catch (Exception localException)
      {
        // A network failure is only printed, and the dialog is still dismissed below.
        localException.printStackTrace();
      }
    }
    this.progressDialog.dismiss();
  }
}

/*
 * Waits three seconds, then sends the activation bytes by the route the stored level picks: level
 * 2 sends them as an SMS through SmsSender, and level 1 passes them to GprsClient.verifyOrActivate
 * with true. Any other level does nothing.
 */
package com.aldaria.client.Activity;

import android.os.SystemClock;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.gprs.GprsClient;
import com.aldaria.client.sms.SmsSender;

final class ActivationRunnable
  implements Runnable
{
  final VerifyActivity activity;
  final byte[] data;

  ActivationRunnable(VerifyActivity paramVerifyActivity, byte[] paramArrayOfByte)
  {
    this.activity = paramVerifyActivity;
    this.data = paramArrayOfByte;
  }

  public final void run()
  {
    // SystemClock.sleep blocks the calling thread for the whole delay and ignores interrupts.
    SystemClock.sleep(3000L);
    byte b = AppSettings.getLevel();
    if (b == 2)
    {
      SmsSender localSmsSender = new SmsSender(this.activity);
      try
      {
        localSmsSender.sendMessage("ACTIVE", this.data);
      }
      catch (Exception localException2)
      {
        localException2.printStackTrace();
        // On the SMS path the dialog is dismissed here only when sending throws. Otherwise it
        // stays open, and ActivationSmsReceiver dismisses it when a reply is received.
        this.activity.progressDialog.dismiss();
      }
    }
    else if (b == 1)
    {
      GprsClient localGprsClient = new GprsClient(this.activity);
      try
      {
        localGprsClient.verifyOrActivate(this.data, true);
      }
      catch (Exception localException1)
      {
        localException1.printStackTrace();
      }
      // The network path always dismisses the dialog here, even after a failure.
      this.activity.progressDialog.dismiss();
    }
  }
}

/*
 * Background task that waits briefly and then sends the bundle's message bytes through
 * GprsClient.executeRequest, off the UI thread.
 */
package com.aldaria.client.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;

import com.aldaria.client.gprs.GprsClient;

final class SmsSendTask extends AsyncTask
{
  final ProgressDialogActivity activity;
  final Bundle bundle;

  SmsSendTask(ProgressDialogActivity paramProgressDialogActivity, Bundle paramBundle)
  {
    this.activity = paramProgressDialogActivity;
    this.bundle = paramBundle;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    try
    {
      SystemClock.sleep(100L);
      // The caller must put the bytes under the "smsMessage" key; any failure is only printed.
      new GprsClient(this.activity).executeRequest(this.bundle.getByteArray("smsMessage"));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // The result is always null.
    return null;
  }
}

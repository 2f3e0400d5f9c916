package com.aldaria.client.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;

/**
 * Handles an activation reply that arrives while the first login screen is still open: an info
 * message, error 6010, or the activation answer.
 */
final class ActivationReceiver extends BroadcastReceiver
{
  final FirstLoginActivity activity;

  ActivationReceiver(FirstLoginActivity activity)
  {
    this.activity = activity;
  }

  public final void onReceive(Context context, Intent intent)
  {
    Bundle extras = intent.getExtras();
    String text = extras != null ? extras.getString("ACTIVATION") : null;
    if (text == null)
      return;
    if (text.length() > 10 && text.replace('\0', '0').substring(0, 10).equals("0000000000"))
    {
      // An info message: the text after the first 11 characters is decoded before it is shown.
      Intent messageIntent = new Intent(this.activity, MessageActivity.class);
      Bundle messageBundle = new Bundle();
      messageBundle.putInt("archiveID", -10);
      messageBundle.putString("message", PersianTextShaper.shapeText(ClientUtils.latinToPersian(text.substring(11))));
      messageIntent.putExtras(messageBundle);
      this.activity.startActivity(messageIntent);
    }
    else if (text.startsWith("ERROR6010"))
    {
      Intent messageIntent = new Intent(this.activity, MessageActivity.class);
      Bundle messageBundle = new Bundle();
      messageBundle.putInt("archiveID", -10);
      messageBundle.putString("message", PersianTextShaper.shapeText("\u0628\u0647  \u0645\u0646\u0638\u0648\u0631 \u0631\u0639\u0627\u06cc\u062a \u062a\u0645\u0647\u06cc\u062f\u0627\u062a \u0627\u0645\u0646\u06cc\u062a\u06cc\u060c \u06a9\u062f \u0641\u0639\u0627\u0644\u0633\u0627\u0632\u06cc \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0646\u062e\u0648\u0627\u0647\u062f \u0634\u062f. \u062e\u062f\u0645\u0627\u062a \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u06a9 \u0634\u0645\u0627 \u062f\u0631 \u0631\u0648\u0632 \u062c\u0627\u0631\u06cc \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u06af\u0631\u062f\u06cc\u062f."));
      messageIntent.putExtras(messageBundle);
      this.activity.startActivity(messageIntent);
      this.activity.finish();
    }
    else
    {
      // The activation answer: stored in the shared state with the client key, as the verify
      // screen does. The first login screen is then started again, and with the answer stored it
      // loads the saved lists and leads to the password screen.
      BaseActivity.sharedState.setActivationText(text);
      BaseActivity.sharedState.setClientKey(ClientUtils.getDeviceId2(this.activity));
      this.activity.startActivity(new Intent(this.activity, FirstLoginActivity.class));
      this.activity.finish();
    }
  }
}

/*
 * Handles the activation reply broadcast for VerifyActivity by reading the ACTIVATION extra into
 * the activity's pendingText and branching three ways. An info message is converted and shown. An
 * ERROR6010 reply shows a fixed notice and closes the activity. Any other text is treated as the
 * activation result: it is stored in BaseActivity.sharedState and, while a progress dialog exists,
 * recorded in the database and followed by a result screen. Each branch that shows something opens
 * MessageActivity with an archiveID and shaped text in a Bundle.
 */
package com.aldaria.client.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;

final class ActivationSmsReceiver extends BroadcastReceiver
{
  final VerifyActivity activity;
  /**
   * Holds the converted text of the latest info message. It is kept between broadcasts and
   * overwritten each time.
   */
  String decodedMessage = "";

  ActivationSmsReceiver(VerifyActivity paramVerifyActivity)
  {
    this.activity = paramVerifyActivity;
  }

  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    Bundle localBundle = paramIntent.getExtras();
    // Without extras, pendingText keeps its earlier value, so the checks below act on whatever
    // text was stored before. A null value skips all handling.
    if (localBundle != null)
      this.activity.pendingText = localBundle.getString("ACTIVATION");
    if (this.activity.pendingText != null)
    {
      if (VerifyActivity.isInfoMessage(this.activity.pendingText)){
    	  // Drops the first 11 characters of the message and converts the rest with latinToPersian
    	  // before it is shaped for display.
    	  decodedMessage = ClientUtils.latinToPersian(this.activity.pendingText.substring(11));
          // Both branches open the same screen with archiveID -10. The only difference is that a
          // progress dialog is dismissed first when one exists.
          if (this.activity.progressDialog != null)
          {
            this.activity.progressDialog.dismiss();
            Intent localIntent3 = new Intent(this.activity, MessageActivity.class);
            Bundle localBundle3 = new Bundle();
            localBundle3.putInt("archiveID", -10);
            localBundle3.putString("message", PersianTextShaper.shapeText(this.decodedMessage));
            localIntent3.putExtras(localBundle3);
            this.activity.startActivity(localIntent3);
          }
          else
          {
            Intent localIntent2 = new Intent(this.activity, MessageActivity.class);
            Bundle localBundle2 = new Bundle();
            localBundle2.putInt("archiveID", -10);
            localBundle2.putString("message", PersianTextShaper.shapeText(this.decodedMessage));
            localIntent2.putExtras(localBundle2);
            this.activity.startActivity(localIntent2);
          }
      }
      else if (activity.pendingText.startsWith("ERROR6010")){
    	  Intent MessageIntent = new Intent(this.activity, MessageActivity.class);
          Bundle MessageBundle = new Bundle();
          MessageBundle.putInt("archiveID", -10);
          MessageBundle.putString("message", PersianTextShaper.shapeText("\u0628\u0647  \u0645\u0646\u0638\u0648\u0631 \u0631\u0639\u0627\u06cc\u062a \u062a\u0645\u0647\u06cc\u062f\u0627\u062a \u0627\u0645\u0646\u06cc\u062a\u06cc\u060c \u06a9\u062f \u0641\u0639\u0627\u0644\u0633\u0627\u0632\u06cc \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0646\u062e\u0648\u0627\u0647\u062f \u0634\u062f. \u062e\u062f\u0645\u0627\u062a \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u06a9 \u0634\u0645\u0627 \u062f\u0631 \u0631\u0648\u0632 \u062c\u0627\u0631\u06cc \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u06af\u0631\u062f\u06cc\u062f."));
          MessageIntent.putExtras(MessageBundle);
          this.activity.startActivity(MessageIntent);
    	  // Unlike the info branch, this one also finishes VerifyActivity, so the verify screen is
    	  // closed behind the message.
    	  this.activity.finish();}
      else
      {
        // The activation text and the device id from getDeviceId2 are both stored in shared state,
        // even when no dialog exists.
        BaseActivity.sharedState.setActivationText(this.activity.pendingText);
        String str = ClientUtils.getDeviceId2(this.activity);
        BaseActivity.sharedState.setClientKey(str);
        // The database insert, the completion call, the broadcast and the result screen run only
        // when a progress dialog exists. With a null dialog, only the shared state above is
        // updated.
        if (this.activity.progressDialog != null)
        {
          this.activity.progressDialog.dismiss();
          LabelInfo localLabelInfo = new LabelInfo();
          // Inserts one LabelInfo with mode -2, state 1 and the fixed name shown, through a
          // DatabaseAccess opened with true.
          localLabelInfo.setMode((byte)-2);
          localLabelInfo.setState((byte)1);
          localLabelInfo.setName("9999999999");
          DatabaseAccess localLabelStore = new DatabaseAccess(this.activity, true);
          localLabelStore.insertRecord(localLabelInfo);
          VerifyActivity.onActivationCompleted(this.activity);
          // Announces completed activation with a broadcast of the com.aldaria.RECIVE_DATA_SMS
          // action, carrying no extras.
          Intent localIntent5 = new Intent("com.aldaria.RECIVE_DATA_SMS");
          this.activity.sendBroadcast(localIntent5);
          Intent localIntent4 = new Intent(this.activity, MessageActivity.class);
          Bundle localBundle4 = new Bundle();
          // archiveID -2 here differs from the -10 used by the other two branches.
          localBundle4.putInt("archiveID", -2);
          localBundle4.putString("message", PersianTextShaper.shapeText("\u0628\u0627 \u062a\u0634\u06a9\u0631 \u0627\u0632 \u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062d\u0635\u0648\u0644 \u0642\u0628\u0644 \u0627\u0632 \u0647\u0631 \u0627\u0642\u062f\u0627\u0645 \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
          localIntent4.putExtras(localBundle4);
          this.activity.startActivity(localIntent4);
          this.activity.finish();
        }
      }
    }
  }
}

package com.aldaria.client.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.aldaria.client.Activity.FirstLoginActivity;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.layout.ClientUtils;

/**
 * Inbound data SMS on port 5000 (declared in the manifest): the bank's answer to a request. Its
 * user data is the hex text of the answer, the same form the program sends its requests in.
 * While the program runs the bytes go to SmsMessageHandler at once; otherwise the hex is stored
 * with the date and time of arrival, and MainActivity replays it at the next start.
 */
public final class DataSmsReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        StringBuilder hex = new StringBuilder();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            if (message != null && message.getUserData() != null) {
                hex.append(new String(message.getUserData()));
            }
        }
        String text = hex.toString().trim();
        if (text.length() == 0) {
            return;
        }
        if (FirstLoginActivity.launched) {
            new SmsMessageHandler(context).handleIncoming(ClientUtils.hexToBytes(text), true, "", "");
        } else {
            DatabaseAccess db = new DatabaseAccess(context, true);
            db.insertNetworkEntry(text);
            db.release();
        }
    }
}

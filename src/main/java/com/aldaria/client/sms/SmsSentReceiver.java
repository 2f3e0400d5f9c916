/*
 * Handles the SMS sent-status broadcast by reducing the result code to success or failure, then
 * opening MessageActivity with a shaped status text and closing the current Activity. Only
 * RESULT_OK counts as success.
 */
package com.aldaria.client.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;

import com.aldaria.client.Activity.MessageActivity;
import com.aldaria.client.layout.PersianTextShaper;

final class SmsSentReceiver extends BroadcastReceiver{
    final SmsSender	sender;

    SmsSentReceiver(SmsSender sender) {
        this.sender = sender;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Starts at failure, so any result code not matched below also ends in the failure
        // message, not just the listed error codes.
        int result = -1;
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                new StringBuilder().append("Send information: ").append("send successful").toString();
                result = 0;
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                new StringBuilder().append("Send information: ").append("send failed, radio is off").toString();
                result = -1;
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                new StringBuilder().append("Send information: ").append("send failed, generic failure").toString();
                result = -1;
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                new StringBuilder().append("Send information: ").append("send failed, no service").toString();
                result = -1;
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                new StringBuilder().append("Send information: ").append("send failed, null pdu").toString();
                result = -1;
                break;
        }
        Intent i = new Intent(context,MessageActivity.class);
        Bundle b = new Bundle();
        // MessageActivity receives archiveID -1 on both paths; only the message text differs
        // between success and failure.
        b.putInt("archiveID",-1);
        if (result==0)
            b.putString("message",PersianTextShaper.shapeText("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f"));
        else
            b.putString("message",PersianTextShaper.shapeText("\u0628\u0639\u0644\u062a \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0634\u0628\u06a9\u0647 \u067e\u064a\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0646\u06af\u0631\u062f\u064a\u062f"));


        i.putExtras(b);
        // Both startActivity and the later finish use the receiving context, and finish casts it
        // to Activity. The broadcast must therefore arrive through an Activity context, or a
        // ClassCastException follows after the new screen has already been requested.
        context.startActivity(i);
        ((Activity)context).finish();

    }
}

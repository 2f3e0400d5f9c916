/*
 * Handles the SMS delivery-report broadcast. A delivered result sets the hosting Activity's result
 * to canceled and closes it, while a not-delivered result leaves the screen open.
 */
package com.aldaria.client.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SmsDeliveredReceiver extends BroadcastReceiver {
    final SmsSender	sender;

    SmsDeliveredReceiver(SmsSender sender) {
        this.sender = sender;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (getResultCode()) {
            // The code below casts the receiving Context to Activity, so this receiver must be
            // triggered through an Activity context; any other Context type throws
            // ClassCastException.
            case Activity.RESULT_OK:
                new StringBuilder().append("Delivery information: ").append("delivered").toString();
                ((Activity)context).setResult(Activity.RESULT_CANCELED);
                ((Activity)context).finish();
                break;
            case Activity.RESULT_CANCELED:
                new StringBuilder().append("Delivery information: ").append("not delivered").toString();
                break;
        }
    }
}

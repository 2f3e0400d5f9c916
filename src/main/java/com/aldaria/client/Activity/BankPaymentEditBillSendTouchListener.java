/*
 * Shows the send-down image while a BankPaymentEditBillActivity send view is pressed and send-up
 * once it is released or cancelled. On lift it hands the activity to the static sendRequest.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Send button that runs sendRequest on release, then disables itself against a second send.
 */
final class BankPaymentEditBillSendTouchListener implements View.OnTouchListener {
    final BankPaymentEditBillActivity activity;

    BankPaymentEditBillSendTouchListener(BankPaymentEditBillActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
                BankPaymentEditBillActivity.sendRequest(activity);
                // Disables through the plain View type with no Button cast, so this works on any
                // view, and it happens only after sendRequest returns.
                v.setEnabled(false);
                break;
            }
        }
        return true;
    }
}

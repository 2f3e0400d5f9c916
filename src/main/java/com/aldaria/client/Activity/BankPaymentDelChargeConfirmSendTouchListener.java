/*
 * Keeps a BankPaymentDelChargeConfirmActivity for drawable lookup and passes it to that class's
 * static sendRequest when a touch on the send view lifts. A press shows send-down, and a lift or
 * cancel shows send-up.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Send button for the confirm screen; runs sendRequest once, then disables itself.
 */
final class BankPaymentDelChargeConfirmSendTouchListener implements View.OnTouchListener {
    final BankPaymentDelChargeConfirmActivity activity;

    BankPaymentDelChargeConfirmSendTouchListener(BankPaymentDelChargeConfirmActivity activity) {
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
                // Runs before the view is disabled. Because of the following cast, the view must
                // be a Button, or a ClassCastException is thrown once sendRequest has returned.
                BankPaymentDelChargeConfirmActivity.sendRequest(activity);
                ((Button) v).setEnabled(false);
                break;
            }
        }
        return true;
    }
}

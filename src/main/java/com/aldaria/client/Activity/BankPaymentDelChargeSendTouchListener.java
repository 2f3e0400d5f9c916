/*
 * Gives a BankPaymentDelChargeActivity send view its send-down image while pressed and send-up
 * once released or cancelled. On lift it calls the activity's instance sendRequest and then turns
 * the view off.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Send button that runs sendRequest on release and then disables itself.
 */
final class BankPaymentDelChargeSendTouchListener implements View.OnTouchListener {
    final BankPaymentDelChargeActivity activity;

    BankPaymentDelChargeSendTouchListener(BankPaymentDelChargeActivity activity) {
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
                // A disabled view stops passing touches to its OnTouchListener, so the disable
                // that follows makes this a single send. The view must be a Button for that cast
                // to succeed.
                activity.sendRequest();
                ((Button) v).setEnabled(false);
                break;
            }
        }
        return true;
    }
}

/*
 * Holds the BankPaymentDelChargeConfirmSecondActivity whose resources supply the send-down and
 * send-up drawables. That same activity is handed to the static sendDeleteChargeRequest when a
 * touch lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Send button for the second confirm screen; runs sendDeleteChargeRequest on release, then disables itself.
 */
final class BankPaymentDelChargeConfirmSecondSendTouchListener implements View.OnTouchListener {
    final BankPaymentDelChargeConfirmSecondActivity activity;

    BankPaymentDelChargeConfirmSecondSendTouchListener(BankPaymentDelChargeConfirmSecondActivity activity) {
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
                // The request call comes before the disable. The cast on the next line requires
                // the listener to be attached to a Button; on any other view it throws
                // ClassCastException after sendDeleteChargeRequest has already run.
                BankPaymentDelChargeConfirmSecondActivity.sendDeleteChargeRequest(activity);
                ((Button) v).setEnabled(false);
                break;
            }
        }
        return true;
    }
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Send button that runs sendRequest once, then disables itself so later taps are not handled.
 */
final class BankPaymentDelBillSendTouchListener implements View.OnTouchListener {
    final BankPaymentDelBillActivity activity;

    BankPaymentDelBillSendTouchListener(BankPaymentDelBillActivity activity) {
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
                activity.sendRequest();
                // A disabled view no longer passes touches to this listener, so further releases
                // cannot send again.
                v.setEnabled(false);
                break;
            }
        }
        // Consumes all events; a cancelled touch restores the released image.
        return true;
    }
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

/**
 * On release restores the send image, sends, then disables the button so repeated releases cannot
 * send twice.
 */
final class BankPaymentChargeRecoveredSendListener implements View.OnTouchListener {

    final BankPaymentChargeRecoveredActivity activity;

    BankPaymentChargeRecoveredSendListener(BankPaymentChargeRecoveredActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch(motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:

                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_down));
                break;
            case MotionEvent.ACTION_CANCEL:
view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
break;
            case MotionEvent.ACTION_UP:

                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
                BankPaymentChargeRecoveredActivity.sendRequest(activity);
                view.setEnabled(false);
                break;
        }

        // Consumes every event for this view.
        return true;
    }
}

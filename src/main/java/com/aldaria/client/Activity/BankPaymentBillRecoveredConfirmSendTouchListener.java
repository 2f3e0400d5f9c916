/*
 * Send-button touch handler for BankPaymentBillRecoveredConfirmActivity: it switches between
 * button_send_down and button_send_up as the touch goes down, is cancelled or is lifted, and a
 * lift also calls the activity's sendRequest and disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentBillRecoveredConfirmSendTouchListener implements View.OnTouchListener {
    final BankPaymentBillRecoveredConfirmActivity activity;

    BankPaymentBillRecoveredConfirmSendTouchListener(BankPaymentBillRecoveredConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_down));
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
                break;
            case MotionEvent.ACTION_UP:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
                activity.sendRequest();
                // A disabled view no longer hands touch events to this listener, so further
                // presses do nothing until the button is enabled again.
                view.setEnabled(false);
            default:
        }
        return true;
    }
}

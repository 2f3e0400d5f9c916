/*
 * Send-button touch handler for BankPaymentBillRecoveredEditConfirmActivity. It shows
 * button_send_down while the finger is down and button_send_up after a cancel or lift. On a lift
 * it also calls the static sendRequest with its activity and then disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentBillRecoveredEditConfirmSendTouchListener implements View.OnTouchListener {
    final BankPaymentBillRecoveredEditConfirmActivity activity;

    BankPaymentBillRecoveredEditConfirmSendTouchListener(BankPaymentBillRecoveredEditConfirmActivity activity) {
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
                BankPaymentBillRecoveredEditConfirmActivity.sendRequest(activity);
                // Disabling after the send stops the view from delivering more touches here, so
                // repeated taps cannot start a second request unless the button is enabled again.
                view.setEnabled(false);
            default:
        }
        return true;
    }
}

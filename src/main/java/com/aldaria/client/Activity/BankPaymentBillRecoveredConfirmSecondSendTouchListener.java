/*
 * Send-button touch handler for BankPaymentBillRecoveredConfirmSecondActivity. ACTION_DOWN shows
 * button_send_down, and ACTION_CANCEL or ACTION_UP puts back button_send_up. On ACTION_UP it also
 * calls the static sendBillRequest with its activity, then disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class BankPaymentBillRecoveredConfirmSecondSendTouchListener implements View.OnTouchListener {
    final BankPaymentBillRecoveredConfirmSecondActivity activity;

    BankPaymentBillRecoveredConfirmSecondSendTouchListener(BankPaymentBillRecoveredConfirmSecondActivity activity) {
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
                // The request starts before the button is disabled. The cast on the next line
                // needs the view to be a Button. Once disabled, the view stops passing touches to
                // this listener, so a press sends only once unless the button is enabled again.
                BankPaymentBillRecoveredConfirmSecondActivity.sendBillRequest(activity);
                ((Button) view).setEnabled(false);
            default:
        }
        return true;
    }
}

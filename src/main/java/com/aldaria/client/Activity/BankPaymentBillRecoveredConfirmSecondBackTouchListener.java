/*
 * Back-button touch handler for BankPaymentBillRecoveredConfirmSecondActivity. It shows
 * button_back_down while pressed and button_back_up once the touch is cancelled or lifted. A lift
 * (ACTION_UP) also finishes the activity, and every event is consumed.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentBillRecoveredConfirmSecondBackTouchListener implements View.OnTouchListener {
    final BankPaymentBillRecoveredConfirmSecondActivity activity;

    BankPaymentBillRecoveredConfirmSecondBackTouchListener(BankPaymentBillRecoveredConfirmSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                break;
            case MotionEvent.ACTION_UP:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                // finish closes only this activity, so the screen beneath it in the task comes
                // back to the front.
                activity.finish();
            default:
        }
        return true;
    }
}

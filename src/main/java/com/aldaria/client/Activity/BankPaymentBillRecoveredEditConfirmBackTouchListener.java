/*
 * Back-button touch handler for BankPaymentBillRecoveredEditConfirmActivity. It shows the pressed
 * back image on ACTION_DOWN and the released one on ACTION_CANCEL or ACTION_UP. Lifting the finger
 * also finishes the activity, and every event is consumed.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentBillRecoveredEditConfirmBackTouchListener implements View.OnTouchListener {
    final BankPaymentBillRecoveredEditConfirmActivity activity;

    BankPaymentBillRecoveredEditConfirmBackTouchListener(BankPaymentBillRecoveredEditConfirmActivity activity) {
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
                // The lift is acted on wherever the finger is released, since the event's position
                // is not checked.
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                activity.finish();
            default:
        }
        return true;
    }
}

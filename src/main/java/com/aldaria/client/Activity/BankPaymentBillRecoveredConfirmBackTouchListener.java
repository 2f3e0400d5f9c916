/*
 * Back-button touch handler for BankPaymentBillRecoveredConfirmActivity: the pressed image shows
 * on ACTION_DOWN and the released image returns on ACTION_CANCEL or ACTION_UP, and only ACTION_UP
 * also closes the activity with finish().
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentBillRecoveredConfirmBackTouchListener implements View.OnTouchListener {
    final BankPaymentBillRecoveredConfirmActivity activity;

    BankPaymentBillRecoveredConfirmBackTouchListener(BankPaymentBillRecoveredConfirmActivity activity) {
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
                activity.finish();
            default:
        }
        // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this listener, and any click listener on the view is not reached.
        return true;
    }
}

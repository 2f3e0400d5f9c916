/*
 * Acts as a back control of BankPaymentDelChargeConfirmSecondActivity. Touch-down shows back-down,
 * cancel or lift shows back-up, and a lift ends the activity through finish.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentDelChargeConfirmSecondBackTouchListener implements View.OnTouchListener {
    final BankPaymentDelChargeConfirmSecondActivity activity;

    BankPaymentDelChargeConfirmSecondBackTouchListener(BankPaymentDelChargeConfirmSecondActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                activity.finish();
                break;
            }
        }
        // Returning true keeps the gesture coming to this listener after ACTION_DOWN, which is
        // what lets the later ACTION_UP reach the finish call at all.
        return true;
    }
}

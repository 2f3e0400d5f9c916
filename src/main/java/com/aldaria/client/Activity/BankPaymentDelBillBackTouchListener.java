/*
 * Handles touches on a back control of BankPaymentDelBillActivity by reacting to three action
 * codes: down, cancel and up. The stored activity supplies both the drawables and the goBack call.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a button pressed and released images and runs the activity's goBack step on release.
 */
final class BankPaymentDelBillBackTouchListener implements View.OnTouchListener {
    final BankPaymentDelBillActivity activity;

    BankPaymentDelBillBackTouchListener(BankPaymentDelBillActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        // getAction is compared as a whole value, so ACTION_MOVE and multi-touch pointer actions
        // match no case and leave the image as it is.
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
                activity.goBack();
                break;
            }
        }
        // Returning true after ACTION_DOWN keeps the rest of the gesture coming to this listener,
        // which is how the ACTION_UP that calls goBack arrives here.
        return true;
    }
}

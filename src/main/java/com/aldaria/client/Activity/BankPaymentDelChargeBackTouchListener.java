/*
 * Keeps one BankPaymentDelChargeActivity reference. It is used to load the two back drawables from
 * its resources and to call its instance goBack when a touch lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button that swaps images on press and release and runs goBack on release.
 */
final class BankPaymentDelChargeBackTouchListener implements View.OnTouchListener {
    final BankPaymentDelChargeActivity activity;

    BankPaymentDelChargeBackTouchListener(BankPaymentDelChargeActivity activity) {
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
                // Fires on any lift without checking that the finger is still over the view, so
                // sliding off before release still goes back; only ACTION_CANCEL avoids it.
                activity.goBack();
                break;
            }
        }
        return true;
    }
}

/*
 * Ties a view of BankPaymentEditBillActivity to that class's static goBack, which receives the
 * activity itself. The back-down drawable marks a press and back-up marks its end.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button that swaps images on press and release and runs goBack on release.
 */
final class BankPaymentEditBillBackTouchListener implements View.OnTouchListener {
    final BankPaymentEditBillActivity activity;

    BankPaymentEditBillBackTouchListener(BankPaymentEditBillActivity activity) {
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
                // The code never checks where the finger lifted, so a press that slides off the
                // view and then lifts still goes back; only ACTION_CANCEL skips it.
                BankPaymentEditBillActivity.goBack(activity);
                break;
            }
        }
        return true;
    }
}

/*
 * Switches a BankPaymentPanelActivity view between regular_payment_bill_down while pressed and
 * regular_payment_bill once the touch ends. It calls the activity's startIdleTimer when the touch
 * lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentPanelRegularPaymentBillTouchListener implements View.OnTouchListener {
    final BankPaymentPanelActivity activity;

    BankPaymentPanelRegularPaymentBillTouchListener(BankPaymentPanelActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true for every action, so after ACTION_DOWN the rest of the gesture is delivered
     * here and the view's own click handling never runs.
     */
    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.regular_payment_bill_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.regular_payment_bill));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.regular_payment_bill));
                // Only ACTION_UP calls this.
                activity.startIdleTimer();
                break;
            }
        }
        return true;
    }
}

/*
 * Handles a BankPaymentRegularPaymentBillPanelActivity view with reform_reg_bill_down while
 * pressed and reform_reg_bill after release or cancel. It calls the activity's hideSmsButton on
 * release.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentRegularPaymentBillPanelReformBillTouchListener implements View.OnTouchListener {
    final BankPaymentRegularPaymentBillPanelActivity activity;

    BankPaymentRegularPaymentBillPanelReformBillTouchListener(BankPaymentRegularPaymentBillPanelActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.reform_reg_bill_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.reform_reg_bill));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.reform_reg_bill));
                // Reached only by ACTION_UP and without a bounds check, so a press dragged off the
                // view still calls hideSmsButton when it lifts.
                activity.hideSmsButton();
                break;
            }
        }
        // True keeps the remaining events of the gesture coming here and away from the view's own
        // click handling.
        return true;
    }
}

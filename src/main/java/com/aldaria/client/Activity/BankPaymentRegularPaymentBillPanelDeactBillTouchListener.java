/*
 * Switches a BankPaymentRegularPaymentBillPanelActivity view between deact_regular_bill_down while
 * held and deact_regular_bill after the touch ends. It runs the activity's startIdleTimer when the
 * touch lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentRegularPaymentBillPanelDeactBillTouchListener implements View.OnTouchListener {
    final BankPaymentRegularPaymentBillPanelActivity activity;

    BankPaymentRegularPaymentBillPanelDeactBillTouchListener(BankPaymentRegularPaymentBillPanelActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true for every action keeps the whole gesture here after ACTION_DOWN. Other
     * actions such as moves change nothing, so the pressed image stays until lift or cancel.
     */
    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deact_regular_bill_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deact_regular_bill));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deact_regular_bill));
                // Called only on ACTION_UP.
                activity.startIdleTimer();
                break;
            }
        }
        return true;
    }
}

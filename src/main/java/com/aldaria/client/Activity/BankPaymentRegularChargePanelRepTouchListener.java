/*
 * Drives a BankPaymentRegularChargePanelActivity view through bank_payment_rep_down while held and
 * bank_payment_rep after release or cancel. It calls the activity's openReport when the touch
 * lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentRegularChargePanelRepTouchListener implements View.OnTouchListener {
    final BankPaymentRegularChargePanelActivity activity;

    BankPaymentRegularChargePanelRepTouchListener(BankPaymentRegularChargePanelActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bank_payment_rep_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bank_payment_rep));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bank_payment_rep));
                activity.openReport();
                break;
            }
        }
        // Returning true for every action makes this listener the only handler of the gesture. The
        // ACTION_UP that calls openReport reaches it, and no click handler on the view does.
        return true;
    }
}

/*
 * Reacts to touches on a BankPaymentRegularChargePanelActivity view, showing
 * bank_payment_charge_down while held and bank_payment_charge_up after release or cancel. It
 * invokes the activity's hideSmsButton on release.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentRegularChargePanelChargeTouchListener implements View.OnTouchListener {
    final BankPaymentRegularChargePanelActivity activity;

    BankPaymentRegularChargePanelChargeTouchListener(BankPaymentRegularChargePanelActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true claims the gesture from ACTION_DOWN on, so every later event of that touch
     * comes here.
     */
    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bank_payment_charge_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bank_payment_charge_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Lifting runs hideSmsButton wherever the finger is, since no bounds check is
                // made; a gesture the system cancels gets only the image reset.
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bank_payment_charge_up));
                // Only ACTION_UP reaches this call; ACTION_MOVE is not handled.
                activity.hideSmsButton();
                break;
            }
        }
        return true;
    }
}

/*
 * Gives a BankPaymentRegularChargePanelActivity view a pressed background during a touch and calls
 * openChargeRecovered on that activity when the touch lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentRegularChargePanelRecoveredChargeTouchListener implements View.OnTouchListener {
    final BankPaymentRegularChargePanelActivity activity;

    BankPaymentRegularChargePanelRecoveredChargeTouchListener(BankPaymentRegularChargePanelActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Press and release use differently named drawables: this one, and
                // list_back_bp_charge_recovered_up for cancel and lift. Renaming either resource
                // needs its own edit here.
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_recovered_charge_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_bp_charge_recovered_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_bp_charge_recovered_up));
                // Runs on every lift, with no check that the finger is still over the view.
                activity.openChargeRecovered();
                break;
            }
        }
        // Consumes all events; a cancelled touch restores the released image.
        return true;
    }
}

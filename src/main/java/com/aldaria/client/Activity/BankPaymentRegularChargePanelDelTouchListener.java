/*
 * Shows del_bp_charge_panel_down while a BankPaymentRegularChargePanelActivity view is pressed and
 * del_bp_charge_panel_up after the touch ends. It calls the activity's startIdleTimer when the
 * touch lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentRegularChargePanelDelTouchListener implements View.OnTouchListener {
    final BankPaymentRegularChargePanelActivity activity;

    BankPaymentRegularChargePanelDelTouchListener(BankPaymentRegularChargePanelActivity activity) {
        this.activity = activity;
    }

    /**
     * Switches on the whole getAction value, so moves and secondary-pointer actions fall through
     * untouched. Returning true keeps the whole gesture with this listener and away from the
     * view's click handling.
     */
    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.del_bp_charge_panel_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.del_bp_charge_panel_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.del_bp_charge_panel_up));
                // Runs only on ACTION_UP.
                activity.startIdleTimer();
                break;
            }
        }
        return true;
    }
}

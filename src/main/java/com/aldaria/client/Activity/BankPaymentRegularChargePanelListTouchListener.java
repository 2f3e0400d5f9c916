/*
 * Handles touches on a list-style view of BankPaymentRegularChargePanelActivity, showing
 * list_back_down while pressed and list_back_up afterwards. It calls closeActivity2 on that
 * activity when the touch lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentRegularChargePanelListTouchListener implements View.OnTouchListener {
    final BankPaymentRegularChargePanelActivity activity;

    BankPaymentRegularChargePanelListTouchListener(BankPaymentRegularChargePanelActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_back_up));
                // Only ACTION_UP reaches closeActivity2. An ACTION_CANCEL, such as when a parent
                // view takes over the gesture, just restores list_back_up.
                activity.closeActivity2();
                break;
            }
        }
        return true;
    }
}

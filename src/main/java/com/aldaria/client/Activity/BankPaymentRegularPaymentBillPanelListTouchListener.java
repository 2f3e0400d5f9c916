/*
 * Shows list_back_down while a BankPaymentRegularPaymentBillPanelActivity list view is pressed and
 * list_back_up once the touch lifts or is cancelled. It calls closeActivity3 on the activity at
 * lift.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentRegularPaymentBillPanelListTouchListener implements View.OnTouchListener {
    final BankPaymentRegularPaymentBillPanelActivity activity;

    BankPaymentRegularPaymentBillPanelListTouchListener(BankPaymentRegularPaymentBillPanelActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancel and up both restore list_back_up, so the view never keeps its pressed look after a
     * gesture ends. Returning true keeps the view's click handling from running.
     */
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
                // Only ACTION_UP reaches this call.
                activity.closeActivity3();
                break;
            }
        }
        return true;
    }
}

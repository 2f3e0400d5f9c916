/*
 * Gives a list-style view of BankPaymentPanelActivity the list_back_down and list_back_up
 * backgrounds during a touch. It calls the activity's hideSmsButton when the touch lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentPanelListTouchListener implements View.OnTouchListener {
    final BankPaymentPanelActivity activity;

    BankPaymentPanelListTouchListener(BankPaymentPanelActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call returns true, so all events of the gesture come to this listener, including the
     * ACTION_UP that triggers hideSmsButton, and none reach the view's click handling.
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
                // Runs only on ACTION_UP.
                activity.hideSmsButton();
                break;
            }
        }
        return true;
    }
}

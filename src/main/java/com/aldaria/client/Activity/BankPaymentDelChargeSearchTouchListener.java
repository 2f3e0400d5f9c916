/*
 * Binds a search view of BankPaymentDelChargeActivity to that activity's showAccountList. The view
 * shows search-down while pressed and search-up once the gesture is released or cancelled, and
 * each event reloads the drawable from the activity's resources.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Search button that swaps images on press and release and runs showAccountList on release.
 */
final class BankPaymentDelChargeSearchTouchListener implements View.OnTouchListener {
    final BankPaymentDelChargeActivity activity;

    BankPaymentDelChargeSearchTouchListener(BankPaymentDelChargeActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
                activity.showAccountList();
                break;
            }
        }
        // Returning true consumes every touch, so a click listener on the same view would not be
        // reached, and showAccountList is reached only through ACTION_UP here.
        return true;
    }
}

/*
 * Connects a search view on BankPaymentEditBillActivity to the static openAccountList, passing it
 * the activity. The stored activity is also the source of the search-down and search-up drawables
 * shown during the touch.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Search button that swaps images on press and release and runs openAccountList on release.
 */
final class BankPaymentEditBillSearchTouchListener implements View.OnTouchListener {
    final BankPaymentEditBillActivity activity;

    BankPaymentEditBillSearchTouchListener(BankPaymentEditBillActivity activity) {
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
                // Only ACTION_UP triggers the search; ACTION_MOVE is ignored.
                BankPaymentEditBillActivity.openAccountList(activity);
                break;
            }
        }
        // Returning true for every event keeps the later events of the gesture coming here after
        // ACTION_DOWN. It also stops the view's own click handling from running.
        return true;
    }
}

/*
 * Handles the search button of the bill payment screen by raw touch. Pressing shows the pressed
 * image, and lifting the finger restores the normal image and calls openAccountList.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BillPaymentSearchTouchListener implements View.OnTouchListener {
    final BillPaymentActivity activity;

    BillPaymentSearchTouchListener(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // A cancelled gesture restores the released image.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
                // Only ACTION_UP triggers the action; a cancelled gesture changes the image
                // without calling openAccountList.
                BillPaymentActivity.openAccountList(activity);
                break;
            }
        }
        // Returning true for ACTION_DOWN is what lets this listener receive the later ACTION_UP.
        return true;
    }
}

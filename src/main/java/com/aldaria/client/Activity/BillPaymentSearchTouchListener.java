package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Swaps the search button between its pressed and released images. Starts the payment once the
 * finger is lifted.
 */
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
                ((Button) view).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                ((Button) view).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                ((Button) view).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
                BillPaymentActivity.openAccountList(activity);
                break;
            }
        }
        // Returns true so that this listener receives the ACTION_UP of the same gesture.
        return true;
    }
}

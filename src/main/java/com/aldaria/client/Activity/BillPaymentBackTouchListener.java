/*
 * Drives the back button of the bill payment screen from raw touch events. Pressing shows the
 * pressed image, and releasing restores the normal image and then calls closeActivity on the
 * activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BillPaymentBackTouchListener implements View.OnTouchListener {
    final BillPaymentActivity activity;

    BillPaymentBackTouchListener(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // ACTION_CANCEL restores the released image.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                BillPaymentActivity.closeActivity(activity);
                break;
            }
        }
        // Returning true consumes every event, ACTION_DOWN included, so the view keeps receiving
        // the rest of the gesture through ACTION_UP.
        return true;
    }
}

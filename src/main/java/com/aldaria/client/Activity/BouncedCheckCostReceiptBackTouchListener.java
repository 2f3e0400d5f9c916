/*
 * Handles the back button of the bounced check cost receipt screen by raw touch. It swaps to the
 * pressed image while the finger is down and, on release, restores the normal image and calls
 * closeReceipt.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BouncedCheckCostReceiptBackTouchListener implements View.OnTouchListener {
    final BouncedCheckCostReceiptActivity activity;

    BouncedCheckCostReceiptBackTouchListener(BouncedCheckCostReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // A cancelled touch restores the released image.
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
                // The image is reset before closeReceipt so the button never stays in its pressed
                // state.
                activity.closeReceipt();
                break;
            }
        }
        // This consumes every event of the gesture.
        return true;
    }
}

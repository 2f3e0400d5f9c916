/*
 * Handles the back button on the block cheque receipt screen by raw touch. It shows the pressed
 * image while the finger is down and, on release, restores the normal image and calls goBack.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BlockChequeReceiptBackTouchListener implements View.OnTouchListener {
    final BlockChequeReceiptConfirmActivity activity;

    BlockChequeReceiptBackTouchListener(BlockChequeReceiptConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // A cancelled gesture restores the released image.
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
                // goBack runs only on ACTION_UP, after the image reset, so a cancelled gesture
                // never navigates.
                activity.goBack();
                break;
            }
        }
        // Returning true consumes the whole gesture.
        return true;
    }
}

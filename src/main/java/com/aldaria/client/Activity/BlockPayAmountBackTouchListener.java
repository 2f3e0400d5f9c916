/*
 * Handles the back button of the block pay amount cheque screen by raw touch. Down swaps in the
 * pressed image; up swaps back the normal image and calls goBack.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BlockPayAmountBackTouchListener implements View.OnTouchListener {
    final BlockPayAmountChequeActivity activity;

    BlockPayAmountBackTouchListener(BlockPayAmountChequeActivity activity) {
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
                // This is reached only when the finger is lifted; no other action navigates.
                activity.goBack();
                break;
            }
        }
        // True is needed on ACTION_DOWN for the later ACTION_UP to arrive here.
        return true;
    }
}

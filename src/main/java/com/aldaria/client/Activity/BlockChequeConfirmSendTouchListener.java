/*
 * Handles the send button on the block cheque confirmation screen by raw touch. Down shows the
 * pressed image; release restores the normal one, calls sendRequest and disables the view.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BlockChequeConfirmSendTouchListener implements View.OnTouchListener {
    final BlockChequeAmountConfirmationActivity activity;

    BlockChequeConfirmSendTouchListener(BlockChequeAmountConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // A cancelled touch restores the released image.
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_down));
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
                break;
            case MotionEvent.ACTION_UP:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
                activity.sendRequest();
                // The view is disabled after sendRequest returns, so the same button cannot send
                // the request a second time.
                view.setEnabled(false);
                break;
        }
        // True is returned for all actions so the listener sees ACTION_UP after ACTION_DOWN.
        return true;
    }
}

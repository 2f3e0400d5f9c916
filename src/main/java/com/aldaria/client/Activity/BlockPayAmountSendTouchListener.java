/*
 * Handles the send button of the block pay amount cheque screen by raw touch. It shows the pressed
 * image while the finger is down; on release it shows the normal image, calls sendRequest and
 * disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class BlockPayAmountSendTouchListener implements View.OnTouchListener {
    final BlockPayAmountChequeActivity activity;

    BlockPayAmountSendTouchListener(BlockPayAmountChequeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
                // The request is sent first and the button disabled second, so a later release
                // cannot send again.
                activity.sendRequest();
                ((Button) view).setEnabled(false);
                break;
            }
        }
        // Consuming every event keeps the gesture with this listener.
        return true;
    }
}

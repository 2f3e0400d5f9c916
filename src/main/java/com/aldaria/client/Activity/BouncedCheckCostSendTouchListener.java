/*
 * Handles the send button of the bounced check cost screen by raw touch. Down shows the pressed
 * image; release restores the normal one, calls sendRequest with the activity and disables the
 * button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class BouncedCheckCostSendTouchListener implements View.OnTouchListener {
    final BouncedCheckCostActivity activity;

    BouncedCheckCostSendTouchListener(BouncedCheckCostActivity activity) {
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
                // The button is disabled only after sendRequest returns, so one release sends
                // once.
                BouncedCheckCostActivity.sendRequest(activity);
                ((Button) view).setEnabled(false);
                break;
            }
        }
        // Returning true keeps the whole gesture with this listener.
        return true;
    }
}

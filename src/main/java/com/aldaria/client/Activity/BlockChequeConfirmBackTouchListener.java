/*
 * Handles the back button on the block cheque confirmation screen by raw touch. The pressed image
 * shows while the finger is down; on release the normal image returns and the activity's goBack
 * runs.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BlockChequeConfirmBackTouchListener implements View.OnTouchListener {
    final BlockChequeAmountConfirmationActivity activity;

    BlockChequeConfirmBackTouchListener(BlockChequeAmountConfirmationActivity activity) {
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
                // Only a completed release navigates; a cancelled gesture leaves the screen as it
                // is.
                activity.goBack();
                break;
            }
        }
        // Consuming ACTION_DOWN keeps the rest of the gesture coming to this listener.
        return true;
    }
}

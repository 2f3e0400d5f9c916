/*
 * Handles a search button of the bounced check cost screen by raw touch. It shows the pressed
 * image while the finger is down; on release it shows the normal image and calls
 * selectFirstAccount.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BouncedCheckCostSearchTouchListener implements View.OnTouchListener {
    final BouncedCheckCostActivity activity;

    BouncedCheckCostSearchTouchListener(BouncedCheckCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // ACTION_CANCEL restores the released image.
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
                // Only a completed release reaches selectFirstAccount.
                BouncedCheckCostActivity.selectFirstAccount(activity);
                break;
            }
        }
        // True is returned for every action so this listener receives the gesture through
        // ACTION_UP.
        return true;
    }
}

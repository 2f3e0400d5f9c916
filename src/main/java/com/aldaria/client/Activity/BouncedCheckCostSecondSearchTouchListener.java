/*
 * Handles another search button of the bounced check cost screen by raw touch. It shows the
 * pressed image while the finger is down and, on release, restores the normal image and calls
 * selectSecondAccount.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BouncedCheckCostSecondSearchTouchListener implements View.OnTouchListener {
    final BouncedCheckCostActivity activity;

    BouncedCheckCostSecondSearchTouchListener(BouncedCheckCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // A cancelled gesture restores the released image.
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
                // This differs from the other search listener only in calling selectSecondAccount.
                BouncedCheckCostActivity.selectSecondAccount(activity);
                break;
            }
        }
        // Consuming ACTION_DOWN is what makes the later ACTION_UP arrive here.
        return true;
    }
}

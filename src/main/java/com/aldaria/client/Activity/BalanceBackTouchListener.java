/*
 * Touch handler for BalanceActivity's back button. ACTION_DOWN swaps the button image to
 * button_back_down, and ACTION_CANCEL or ACTION_UP restores button_back_up. Only ACTION_UP also
 * calls BalanceActivity.goBack. Every event is reported as consumed, including moves, which leave
 * the image unchanged.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BalanceBackTouchListener implements View.OnTouchListener {
    final BalanceActivity activity;

    BalanceBackTouchListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                break;
            case MotionEvent.ACTION_UP:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                BalanceActivity.goBack(activity);
            default:
        }
        return true;
    }
}

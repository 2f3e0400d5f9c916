/*
 * Handles the sahab button on the Paya panel, showing t_list_sahab_down while pressed and
 * t_list_sahab_up on cancel or lift; a lift calls startIdleTimer on the panel activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaPanelSahabTouchListener implements View.OnTouchListener {
    final PayaPanelActivity activity;

    PayaPanelSahabTouchListener(PayaPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.t_list_sahab_down));
                return true;

            case MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.t_list_sahab_up));
                return true;
            case MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.t_list_sahab_up));
                // The lift starts the activity's idle timer and opens no screen; a cancelled
                // gesture only restores the artwork.
                this.activity.startIdleTimer();
                return true;
        }
        return true;

    }
}

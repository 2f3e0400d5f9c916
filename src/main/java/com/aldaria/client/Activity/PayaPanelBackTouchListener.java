/*
 * Handles the back button on the Paya panel, showing list_back_down while pressed and list_back_up
 * on cancel or lift, and calling close on the panel activity when the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaPanelBackTouchListener implements View.OnTouchListener {
    final PayaPanelActivity activity;

    PayaPanelBackTouchListener(PayaPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        // Actions not listed fall out of the switch to the final return true, so the whole gesture
        // is still consumed and moves leave the artwork unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_back_down));
                return true;

            case MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_back_up));
                return true;
            case MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_back_up));

                this.activity.close();

                return true;
        }
        return true;

    }
}

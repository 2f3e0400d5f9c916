/*
 * Handles the cancel button on the Paya panel: while pressed it shows
 * list_paya_down_cancel_android, on cancel or lift it switches to list_back_down_android, and a
 * lift also calls openDelPayaTransfer on the panel activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class PayaPanelCancelTouchListener implements View.OnTouchListener {
    final PayaPanelActivity activity;

    PayaPanelCancelTouchListener(PayaPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        // Each handled case casts the view to Button, so the listener must sit on a Button; other
        // actions skip the cast and reach the final return true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((Button) paramView)
                        .setBackgroundDrawable(this.activity.getResources()
                                .getDrawable(R.drawable.list_paya_down_cancel_android));
                return true;

            case MotionEvent.ACTION_CANCEL:
                ((Button) paramView)
                        .setBackgroundDrawable(this.activity.getResources()
                                .getDrawable(R.drawable.list_back_down_android));
                return true;
            case MotionEvent.ACTION_UP:
                ((Button) paramView)
                        .setBackgroundDrawable(this.activity.getResources()
                                .getDrawable(R.drawable.list_back_down_android));

                this.activity.openDelPayaTransfer();

                return true;
        }
        return true;

    }
}

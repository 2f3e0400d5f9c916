/*
 * Handles the Paya button on the Paya panel, showing list_paya_down1 while pressed and
 * list_paya_up1 on cancel or lift, and calling openPayaTransfer on the panel activity when the
 * finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaPanelPayaTouchListener implements View.OnTouchListener {
    final PayaPanelActivity activity;

    PayaPanelPayaTouchListener(PayaPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        // Moves and other actions leave the switch and reach the final return true, so they are
        // consumed and keep the current artwork.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_paya_down1));
                return true;

            case MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_paya_up1));
                return true;
            case MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_paya_up1));
                this.activity.openPayaTransfer();
                return true;
        }
        return true;

    }
}

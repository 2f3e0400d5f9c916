/*
 * Handles the IBAN button on the Paya panel, showing list_iban_down while pressed and list_iban_up
 * on cancel or lift, and calling openGetIban on the panel activity when the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaPanelIbanTouchListener implements View.OnTouchListener {
    final PayaPanelActivity activity;

    PayaPanelIbanTouchListener(PayaPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        // Every action ends in return true, either in its case or after the switch, so the view
        // never sees the gesture itself.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_iban_down));
                return true;

            case MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_iban_up));
                return true;
            case MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_iban_up));

                this.activity.openGetIban();

                return true;
        }
        return true;

    }
}

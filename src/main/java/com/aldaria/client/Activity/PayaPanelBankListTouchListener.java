/*
 * Gives the button this listener is attached to on the Paya panel the t_list_mellat pressed and
 * released artwork and, when the finger lifts, calls hideSmsButton on the panel activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaPanelBankListTouchListener implements View.OnTouchListener {
    final PayaPanelActivity activity;

    PayaPanelBankListTouchListener(PayaPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.t_list_mellat_down));
                return true;

            case MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.t_list_mellat_up));
                return true;
            case MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.t_list_mellat_up));
                // The lift changes the panel through hideSmsButton instead of opening another
                // screen; a cancelled gesture only restores the artwork.
                this.activity.hideSmsButton();
                return true;
        }
        return true;

    }
}

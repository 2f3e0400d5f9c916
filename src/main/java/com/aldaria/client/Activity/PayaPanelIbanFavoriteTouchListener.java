/*
 * Drives the IBAN-favorites button on the Paya panel through list_iban_favorite_down and
 * list_iban_favorite_up and, when the finger lifts, calls openAccountList on the panel activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaPanelIbanFavoriteTouchListener implements View.OnTouchListener {
    final PayaPanelActivity activity;

    PayaPanelIbanFavoriteTouchListener(PayaPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        // Unlisted actions such as moves drop to the final return true, so they are consumed with
        // no artwork change.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_iban_favorite_down));
                return true;

            case MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_iban_favorite_up));
                return true;
            case MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_iban_favorite_up));
                this.activity.openAccountList();
                return true;
        }
        return true;

    }
}

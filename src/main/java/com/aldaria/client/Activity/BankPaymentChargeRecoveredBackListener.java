package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

/**
 * On press shows the pressed back image; on release restores it and calls back().
 */
final class BankPaymentChargeRecoveredBackListener implements View.OnTouchListener {

    final BankPaymentChargeRecoveredActivity activity;

    BankPaymentChargeRecoveredBackListener(BankPaymentChargeRecoveredActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch(motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:

                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
                break;

            case MotionEvent.ACTION_UP:

                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                BankPaymentChargeRecoveredActivity.closeScreen(activity);
                break;

            case MotionEvent.ACTION_CANCEL:

                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                break;
        }

        // Consumes every event, so this view's click handling never runs.
        return true;
    }
}

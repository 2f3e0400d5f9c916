package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

/**
 * On press shows the pressed back image; on release restores it and closes the screen with
 * finish().
 */
final class BankPaymentChargeRecoveredConfrimBackListener implements View.OnTouchListener {

    final BankPaymentChargeRecoveredConfrimActivity activity;

    BankPaymentChargeRecoveredConfrimBackListener(BankPaymentChargeRecoveredConfrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch(motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:

                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
                break;
            case MotionEvent.ACTION_CANCEL:
view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
break;
            case MotionEvent.ACTION_UP:

                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                activity.finish();
                break;
        }

        // Consumes all events for this view.
        return true;
    }
}

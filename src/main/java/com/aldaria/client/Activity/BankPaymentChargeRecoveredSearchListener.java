package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

/**
 * On press shows the pressed search image; on release restores it and runs search.
 */
final class BankPaymentChargeRecoveredSearchListener implements View.OnTouchListener {

    final BankPaymentChargeRecoveredActivity activity;

    BankPaymentChargeRecoveredSearchListener(BankPaymentChargeRecoveredActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch(motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:

                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
                break;

            case MotionEvent.ACTION_CANCEL:
view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
break;
            case MotionEvent.ACTION_UP:

                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
                BankPaymentChargeRecoveredActivity.showAccountList(activity);
                break;
        }

        // Consumes all touch events, so this view's click listeners never fire.
        return true;
    }
}

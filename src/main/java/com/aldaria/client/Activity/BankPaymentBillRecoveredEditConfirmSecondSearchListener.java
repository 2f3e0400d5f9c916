package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

/**
 * Touch listener for the search button: pressed image on press; on release restores it and runs
 * search. The button stays enabled, so every release searches again.
 */
final class BankPaymentBillRecoveredEditConfirmSecondSearchListener implements View.OnTouchListener {

    final BankPaymentBillRecoveredEditConfirmSecondActivity activity;

    BankPaymentBillRecoveredEditConfirmSecondSearchListener(BankPaymentBillRecoveredEditConfirmSecondActivity activity) {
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
                BankPaymentBillRecoveredEditConfirmSecondActivity.openPaymentTypes(activity);
                break;
        }

        // Consumes all events, so no click listener on this view runs.
        return true;
    }
}

/*
 * Back-button touch handler for BankPaymentBillRecoveredEditConfirmSecondActivity: ACTION_DOWN
 * shows button_back_down, ACTION_CANCEL and ACTION_UP restore button_back_up, and ACTION_UP alone
 * finishes the activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentBillRecoveredEditConfirmSecondBackTouchListener implements View.OnTouchListener {
    final BankPaymentBillRecoveredEditConfirmSecondActivity activity;

    BankPaymentBillRecoveredEditConfirmSecondBackTouchListener(BankPaymentBillRecoveredEditConfirmSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_MOVE and other actions fall to the empty default, so the pressed image stays
        // until a cancel or lift arrives.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                break;
            case MotionEvent.ACTION_UP:
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                activity.finish();
            default:
        }
        return true;
    }
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

/**
 * On release restores the back image and calls back().
 */
final class BankPaymentBillRecoveredReceiptBackListener implements View.OnTouchListener {

    final BankPaymentBillRecoveredReceiptActivity activity;

    BankPaymentBillRecoveredReceiptBackListener(BankPaymentBillRecoveredReceiptActivity activity) {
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
                BankPaymentBillRecoveredReceiptActivity.goBack(activity);
                break;
        }

        // Consumes all events for this view.
        return true;
    }
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button on the recovered-receipt screen that swaps images and runs goBack on release.
 */
final class BankPaymentEditBillRecoveredReceiptBackTouchListener implements View.OnTouchListener {
    final BankPaymentEditBillRecoveredReceiptActivity activity;

    BankPaymentEditBillRecoveredReceiptBackTouchListener(BankPaymentEditBillRecoveredReceiptActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                // Only ACTION_UP runs this step; a touch ending in ACTION_CANCEL only restores
                // the released image.
                BankPaymentEditBillRecoveredReceiptActivity.goBack(activity);
                break;
            }
        }
        // Consumes every event so no click listener also fires.
        return true;
    }
}

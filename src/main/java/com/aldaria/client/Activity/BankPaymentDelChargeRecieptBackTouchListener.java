package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button on the receipt screen that swaps images and runs closeReceipt on release.
 */
final class BankPaymentDelChargeRecieptBackTouchListener implements View.OnTouchListener {
    final BankPaymentDelChargeRecieptActivity activity;

    BankPaymentDelChargeRecieptBackTouchListener(BankPaymentDelChargeRecieptActivity activity) {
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
                // Runs after the released image is set, so the image is correct if the screen
                // stays.
                BankPaymentDelChargeRecieptActivity.closeReceipt(activity);
                break;
            }
        }
        // Consumes every event; a cancelled touch restores the released image.
        return true;
    }
}

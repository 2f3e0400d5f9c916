/*
 * Handles the pay button by raw touch. Down shows the pressed image, cancel restores the normal
 * one, and release restores it, calls sendPayment and then disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class BillPaymentPayTouchListener implements View.OnTouchListener {
    final BillPaymentActivity activity;

    BillPaymentPayTouchListener(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_pay_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_pay_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_pay_up));
                // The button is disabled after sendPayment is called, so it cannot be pressed
                // again to start a second payment.
                BillPaymentActivity.sendPayment(activity);
                ((Button) view).setEnabled(false);
                break;
            }
        }
        // Consuming every event keeps ACTION_UP coming to this listener after ACTION_DOWN.
        return true;
    }
}

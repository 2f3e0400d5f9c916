/*
 * Makes a view act as a back control for BankPaymentDelChargeConfirmActivity. It shows the
 * back-down drawable while pressed and back-up once the touch ends, and closes the activity with
 * finish when the touch lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentDelChargeConfirmBackTouchListener implements View.OnTouchListener {
    final BankPaymentDelChargeConfirmActivity activity;

    BankPaymentDelChargeConfirmBackTouchListener(BankPaymentDelChargeConfirmActivity activity) {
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
                // Calls the platform finish directly, where the goBack-based back listeners here
                // call a helper on their activity instead.
                activity.finish();
                break;
            }
        }
        // Consumes every event, and a cancelled touch restores the released image.
        return true;
    }
}

/*
 * Opens BankPaymentRegularChargePanelActivity from BankPaymentPanelActivity when a touch on the
 * view lifts. It shows regular_charge_down while pressed and restores regular_charge on cancel or
 * lift.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

final class BankPaymentPanelRegularChargeTouchListener implements View.OnTouchListener {
    final BankPaymentPanelActivity activity;

    BankPaymentPanelRegularChargeTouchListener(BankPaymentPanelActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.regular_charge_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.regular_charge));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.regular_charge));
                // Started for a result with request code 7, so the answer returns to
                // BankPaymentPanelActivity's onActivityResult carrying that code. The explicit
                // Intent names the target class and carries no extras.
                activity.startActivityForResult(new Intent(activity, BankPaymentRegularChargePanelActivity.class), 7);
                break;
            }
        }
        return true;
    }
}

/*
 * Handles the IBAN button on the OTP card panel, showing list_iban_down while the finger is down,
 * list_iban_up on cancel or lift, and calling openIban on the panel activity when the finger
 * lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class OtpCardIbanTouchListener implements View.OnTouchListener {
    final OTPCardPannelActivity activity;

    OtpCardIbanTouchListener(OTPCardPannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        // Any action other than down, cancel or up is consumed without a change; openIban runs
        // only on ACTION_UP.
        switch (event.getAction()) {
            default:
                return true;
            case android.view.MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_iban_down));
                return true;

            case android.view.MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_iban_up));
                return true;
            case android.view.MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_iban_up));
                this.activity.openIban();
                return true;
        }
    }
}

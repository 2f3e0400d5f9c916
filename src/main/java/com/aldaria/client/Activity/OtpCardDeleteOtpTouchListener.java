/*
 * Gives the delete-OTP button on the OTP card panel pressed and released artwork during a touch
 * and, when the finger lifts, calls openDelOtpCard on the panel activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class OtpCardDeleteOtpTouchListener implements View.OnTouchListener {
    final OTPCardPannelActivity activity;

    OtpCardDeleteOtpTouchListener(OTPCardPannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        // Each action is consumed; a cancelled gesture only restores list_del_otp_up, so
        // openDelOtpCard runs only after ACTION_UP and never on cancel.
        switch (event.getAction()) {
            default:
                return true;
            case android.view.MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_del_otp_down));
                return true;

            case android.view.MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_del_otp_up));
                return true;
            case android.view.MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_del_otp_up));
                this.activity.openDelOtpCard();
                return true;
        }
    }
}

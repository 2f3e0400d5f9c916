/*
 * Handles the OTP button on the OTP card panel, showing list_otp_down while pressed, list_otp_up
 * on cancel or lift, and calling openOtpCard on the panel activity once the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class OtpCardOtpTouchListener implements View.OnTouchListener {
    final OTPCardPannelActivity activity;

    OtpCardOtpTouchListener(OTPCardPannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        // All actions return true, so moves are swallowed with no artwork change and the view's
        // own click handling never runs.
        switch (event.getAction()) {
            default:
                return true;
            case android.view.MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_otp_down));
                return true;

            case android.view.MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_otp_up));
                return true;
            case android.view.MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_otp_up));
                this.activity.openOtpCard();
                return true;
        }
    }
}

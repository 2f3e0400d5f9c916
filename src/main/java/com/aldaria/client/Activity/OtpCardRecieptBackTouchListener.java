/*
 * Handles the back button on the OTP card receipt screen: button_back_down while pressed,
 * button_back_up on cancel or lift, and on lift a call to goBack on the receipt activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class OtpCardRecieptBackTouchListener implements View.OnTouchListener {


    /**
     * The receipt activity whose resources supply the artwork and whose goBack runs on lift; set
     * once by the constructor.
     */
    final OTPCardRecieptActivity activity;

    OtpCardRecieptBackTouchListener(OTPCardRecieptActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent event) {


        // All actions return true. Moves leave the artwork as it is.
        switch (event.getAction()) {
            default:
                return true;
            case MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(activity.getResources().getDrawable(
                        R.drawable.button_back_down));
                return true;
            case MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(activity.getResources().getDrawable(
                        R.drawable.button_back_up));
                return true;
            case MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(activity.getResources().getDrawable(
                        R.drawable.button_back_up));
                // Reached only on ACTION_UP and after the artwork reset, so a cancelled gesture
                // never navigates back.
                activity.goBack();
                return true;
        }

    }
}

/*
 * Drives the back button on the OTP card panel: the pressed list-back artwork shows while the
 * finger is down, the released artwork comes back on lift or cancel, and a lift also asks the
 * panel activity to close its screen.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class OtpCardBackTouchListener implements View.OnTouchListener {
    final OTPCardPannelActivity activity;

    OtpCardBackTouchListener(OTPCardPannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        // Returning true for every action consumes the whole gesture, so the view's own
        // onTouchEvent click handling does not run.
        switch (event.getAction()) {
            default:
                return true;
            case android.view.MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_back_down));
                return true;

            case android.view.MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_back_up));
                return true;
            case android.view.MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_back_up));
                this.activity.closeScreen();
                return true;
        }
    }
}

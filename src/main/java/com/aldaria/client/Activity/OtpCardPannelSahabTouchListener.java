/*
 * Drives the sahab button on the OTP card panel: t_list_sahab_down shows while the finger is down,
 * t_list_sahab_up returns on cancel or lift, and a lift also calls openTransfer on the panel
 * activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class OtpCardPannelSahabTouchListener implements View.OnTouchListener {
    final OTPCardPannelActivity activity;

    OtpCardPannelSahabTouchListener(OTPCardPannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        switch (event.getAction()) {
            default:
                return true;
            // The cast to Button means this listener must be attached to a Button; any other view
            // type would throw ClassCastException on the first down. Moves and other actions skip
            // the cast and fall to the default.
            case android.view.MotionEvent.ACTION_DOWN:
                ((Button) paramView)
                        .setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.t_list_sahab_down));
                return true;

            case android.view.MotionEvent.ACTION_CANCEL:
                ((Button) paramView)
                        .setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.t_list_sahab_up));
                return true;
            case android.view.MotionEvent.ACTION_UP:
                ((Button) paramView)
                        .setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.t_list_sahab_up));
                this.activity.openTransfer();
                return true;
        }

    }
}

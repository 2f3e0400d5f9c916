/*
 * Drives the IBAN-favorites button of the OTP card panel through pressed and released artwork and,
 * on lift, calls openAccountList on the panel activity. Press state lives only in the view's
 * background; the listener keeps nothing besides its activity reference.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class OtpCardIbanFavoriteTouchListener implements View.OnTouchListener {
    final OTPCardPannelActivity activity;

    OtpCardIbanFavoriteTouchListener(OTPCardPannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        // All actions are consumed. ACTION_CANCEL restores the released artwork.
        switch (event.getAction()) {
            default:
                return true;
            case android.view.MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_iban_favorite_down));
                return true;

            case android.view.MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_iban_favorite_up));
                return true;
            case android.view.MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_iban_favorite_up));
                // Runs after the released artwork is set, so the button already looks released
                // when the account list opens.
                this.activity.openAccountList();
                return true;
        }
    }
}

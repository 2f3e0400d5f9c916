/*
 * Handles touches on the favorites button of the OTP card panel, showing list_favorite_down while
 * pressed and list_favorite_up otherwise, and calling openFavorites on the panel activity when the
 * finger is lifted. The background drawable is fetched from resources again on every change.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class OtpCardFavoriteTouchListener implements View.OnTouchListener {
    final OTPCardPannelActivity activity;

    OtpCardFavoriteTouchListener(OTPCardPannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // All actions are consumed. A move off the button leaves the pressed
        // artwork showing; a cancelled gesture restores the released one.
        switch (paramMotionEvent.getAction()) {
            default:
                return true;
            case android.view.MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_favorite_down));
                return true;

            case android.view.MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_favorite_up));
                return true;
            case android.view.MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_favorite_up));
                // The lift counts as a tap wherever the finger ends, because the event position is
                // not checked before this call.
                this.activity.openFavorites();
                return true;
        }
    }
}

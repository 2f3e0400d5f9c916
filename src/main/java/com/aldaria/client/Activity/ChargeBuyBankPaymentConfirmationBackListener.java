/*
 * Handles the back button on the bank payment confirmation screen. It shows the pressed image on
 * down and the released image on cancel or up, and on up it ends the screen directly with
 * finish(), with no static helper in between.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeBuyBankPaymentConfirmationBackListener implements View.OnTouchListener {
	final ChargeBuyBankPaymentConfirmationActivity activity;

    ChargeBuyBankPaymentConfirmationBackListener( ChargeBuyBankPaymentConfirmationActivity iBankPaymentConfirmationActivity) {
        this.activity = iBankPaymentConfirmationActivity;
    }

    @Override
    public final boolean onTouch(View _view, MotionEvent _motionevent){
        // finish() runs only on up, so dragging off the button and
        // lifting still closes the screen.
        switch(_motionevent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            _view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
            break;
        // A cancel only restores the image and never ends the screen, so an interrupted gesture
        // leaves the user on the confirmation screen.
        case MotionEvent.ACTION_CANCEL:
            _view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
            break;
        case MotionEvent.ACTION_UP:
            _view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
            activity.finish();
            break;
        }
        return true;
    }
}

/*
 * Handles the back button on the top-up confirmation screen. It shows the pressed image while the
 * button is held and the released image on cancel or lift, and on a lift it ends the screen with
 * finish().
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeBuyTopUpConfirmationBackListener implements View.OnTouchListener {
	final ChargeBuyTopUpConfirmationActivity activity;

    ChargeBuyTopUpConfirmationBackListener( ChargeBuyTopUpConfirmationActivity iBankPaymentConfirmationActivity) {
        this.activity = iBankPaymentConfirmationActivity;
    }

    @Override
    public final boolean onTouch(View _view, MotionEvent _motionevent){
        // finish() runs only on up, and returning true consumes
        // every event.
        switch(_motionevent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            _view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
            break;
        // A cancel, such as when a parent view takes over the gesture, restores the image but
        // leaves the screen open.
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

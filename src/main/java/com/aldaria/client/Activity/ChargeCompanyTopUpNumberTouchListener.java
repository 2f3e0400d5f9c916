/*
 * Gives a number key on the company top-up screen its pressed and released number-key images. On a
 * lift it hands the touched view to the screen's setSoundOffButton.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ChargeCompanyTopUpNumberTouchListener implements View.OnTouchListener {

final ChargeCompanyTopUpActivity activity;

    ChargeCompanyTopUpNumberTouchListener( ChargeCompanyTopUpActivity chargecompanytopupactivity) {
        this.activity = chargecompanytopupactivity;
    }

    @Override
    public final boolean onTouch(View _view, MotionEvent _motionevent)  {
        // The view itself is passed along so one listener can serve
        // every number key.
        switch(_motionevent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            _view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.buttonnumbers_down));
            break;
        case MotionEvent.ACTION_CANCEL:
            _view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.buttonnumbers_up));
            break;
        case MotionEvent.ACTION_UP:
            // The released image is set before setSoundOffButton receives the view, so that method
            // sees the key already in its released look.
            _view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.buttonnumbers_up));
            activity.setSoundOffButton(_view);
            break;
        }
        // Because true is returned, the key gets no default click handling, so all of its work
        // happens in this listener.
        return true;
    }
	
}

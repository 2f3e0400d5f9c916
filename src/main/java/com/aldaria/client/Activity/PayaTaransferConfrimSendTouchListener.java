/*
 * Drives the send button on the Paya transfer confirm screen, showing button_send_down while
 * pressed and button_send_up on cancel or lift, and calling confirmOwnerName on the confirm
 * activity when the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaTaransferConfrimSendTouchListener implements View.OnTouchListener {

        final PayaTaransferConfrimActivity activity;

        PayaTaransferConfrimSendTouchListener(PayaTaransferConfrimActivity activity) {
                this.activity = activity;
        }

        @Override
        public boolean onTouch(View paramView, MotionEvent event) {


                // All actions return true; moves fall to the default and keep the pressed artwork
                // until the gesture ends.
                switch (event.getAction()) {
                        default:
                                return true;
                        case MotionEvent.ACTION_DOWN:
                                paramView.setBackgroundDrawable(activity.getResources().getDrawable(
                                        R.drawable.button_send_down));
                                return true;
                        case MotionEvent.ACTION_CANCEL:
                                paramView.setBackgroundDrawable(activity.getResources().getDrawable(
                                        R.drawable.button_send_up));
                                return true;
                        case MotionEvent.ACTION_UP:
                                paramView.setBackgroundDrawable(activity.getResources().getDrawable(
                                        R.drawable.button_send_up));
                                
                                // The lift goes through confirmOwnerName rather than sending
                                // directly; the button stays enabled here, so each further lift
                                // calls it again.
                                activity.confirmOwnerName();
                                
                                return true;
                }


        }
}

/*
 * Drives the send button on the Paya transfer form: button_send_down while pressed, button_send_up
 * on cancel or lift, and on lift a call to the static PayaTransferActivity.sendTransfer followed
 * by disabling the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class PayaTransferSendTouchListener implements View.OnTouchListener {

        final PayaTransferActivity activity;

        PayaTransferSendTouchListener(PayaTransferActivity activity) {
                this.activity = activity;
        }

        @Override
        public boolean onTouch(View paramView, MotionEvent event) {


                // All actions are consumed; moves fall to the default and change nothing.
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
                                
                                // sendTransfer runs before the disable, which casts the view to
                                // Button, so this listener must sit on a Button; once disabled,
                                // the view no longer delivers touches to this listener, so later
                                // taps do not send again.
                                PayaTransferActivity.sendTransfer(activity);
                                
                                ((Button) paramView).setEnabled(false);
                                
                                return true;
                }


        }
}

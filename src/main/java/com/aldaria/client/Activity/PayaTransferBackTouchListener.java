/*
 * Handles the back button on the Paya transfer form: pressed and released artwork during the
 * gesture, and on lift a call to the static PayaTransferActivity.closeActivity with this
 * listener's activity. The listener holds only that activity reference, set once by its
 * constructor.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaTransferBackTouchListener implements View.OnTouchListener {

        final PayaTransferActivity activity;

        PayaTransferBackTouchListener(PayaTransferActivity activity) {
                this.activity = activity;
        }

        @Override
        public boolean onTouch(View paramView, MotionEvent event) {


                // All actions are consumed. A move leaves whichever artwork is currently
                // shown.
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
                                // Closing goes through a static helper that takes the activity as
                                // an argument, and is reached only on ACTION_UP, so a cancelled
                                // gesture leaves the form open.
                                PayaTransferActivity.closeActivity(activity);
                                return true;
                }


        }
}

/*
 * Handles the back button on the Paya transfer confirm screen: button_back_down while pressed,
 * button_back_up on cancel or lift, and on lift it finishes the confirm activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaTaransferConfrimBackTouchListener implements View.OnTouchListener {

    /**
     * The confirm activity that supplies the drawables and is finished on lift; set once by the
     * constructor.
     */
    final PayaTaransferConfrimActivity activity;

    PayaTaransferConfrimBackTouchListener(PayaTaransferConfrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent event) {


        // Every action returns true. Moves change nothing.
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
                // finish() ends this confirm activity, so the activity below it in the task comes
                // back; this happens only on ACTION_UP, never on cancel.
                activity.finish();
                return true;
        }


    }
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Back button that closes the screen on release and then disables itself.
 */
final class AcceptChequeConfirmBackTouchListener implements View.OnTouchListener {
    final AcceptChequeConfirmActivity activity;

    AcceptChequeConfirmBackTouchListener(AcceptChequeConfirmActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_back_up));
                // The step runs before the disable, so a throw here leaves the button usable.
                AcceptChequeConfirmActivity.closeActivity(activity);
                ((Button) v).setEnabled(false);
                break;
            }
        }
        return true;
    }
}

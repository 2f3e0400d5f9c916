package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

/**
 * Touch listener for the send button: shows the pressed image on press, and on release restores
 * it, sends, then disables the button so a second release cannot send again.
 */
final class BankPaymentBillRecoveredEditConfirmSecondSendListener implements View.OnTouchListener {

    final BankPaymentBillRecoveredEditConfirmSecondActivity activity;

    BankPaymentBillRecoveredEditConfirmSecondSendListener(BankPaymentBillRecoveredEditConfirmSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch(motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:

                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_down));
                break;
            case MotionEvent.ACTION_CANCEL:
view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
break;
            case MotionEvent.ACTION_UP:

                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_send_up));
                BankPaymentBillRecoveredEditConfirmSecondActivity.sendEditRequest(activity);
                view.setEnabled(false);
                break;
        }

        // Returning true consumes every event, so click listeners on this view never fire.
        return true;
    }
}

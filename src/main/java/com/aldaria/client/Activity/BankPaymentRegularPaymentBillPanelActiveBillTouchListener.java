/*
 * From BankPaymentRegularPaymentBillPanelActivity, starts ActiveRegularBillActivity for a result
 * when a touch on the view lifts. It shows act_regular_bill_down while pressed and
 * act_regular_bill once released or cancelled.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

final class BankPaymentRegularPaymentBillPanelActiveBillTouchListener implements View.OnTouchListener {
    final BankPaymentRegularPaymentBillPanelActivity activity;

    BankPaymentRegularPaymentBillPanelActiveBillTouchListener(BankPaymentRegularPaymentBillPanelActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.act_regular_bill_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.act_regular_bill));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.act_regular_bill));
                // Uses request code 7, the same code the BankPaymentPanelActivity launcher uses,
                // so the activity's onActivityResult sees 7 for this launch. The explicit Intent
                // carries no extras.
                activity.startActivityForResult(new Intent(activity, ActiveRegularBillActivity.class), 7);
                break;
            }
        }
        return true;
    }
}

/*
 * Shows report_bill_down while a BankPaymentRegularPaymentBillPanelActivity view is held and
 * report_bill after release or cancel. It calls the activity's openReportBill once the touch
 * lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BankPaymentRegularPaymentBillPanelReportBillTouchListener implements View.OnTouchListener {
    final BankPaymentRegularPaymentBillPanelActivity activity;

    BankPaymentRegularPaymentBillPanelReportBillTouchListener(BankPaymentRegularPaymentBillPanelActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.report_bill_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.report_bill));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.report_bill));
                // Runs on any lift without a position check; an ACTION_CANCEL only resets the
                // image.
                activity.openReportBill();
                break;
            }
        }
        // Returning true consumes the whole gesture, so ACTION_UP is seen here and any click
        // listener on the same view is never reached.
        return true;
    }
}

/*
 * Passes the bill ID typed in editTexts[2] to applyPaymentId whenever the view it is attached to
 * gains or loses focus, and skips the call when the field is empty.
 */
package com.aldaria.client.Activity;

import android.view.View;

final class BillPaymentFocusChangeListener implements View.OnFocusChangeListener {
    final BillPaymentActivity activity;

    BillPaymentFocusChangeListener(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        String billID = activity.editTexts[2].getText().toString();
        if (billID != null && !billID.equals("")) {
            BillPaymentActivity.applyPaymentId(activity, billID);
        }
    }

}

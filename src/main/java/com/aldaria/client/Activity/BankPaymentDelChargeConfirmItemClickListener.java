package com.aldaria.client.Activity;

import android.view.View;

/**
 * Copies a fixed entry of values into the first amount field when an item is clicked.
 */
final class BankPaymentDelChargeConfirmItemClickListener implements View.OnClickListener {
    final BankPaymentDelChargeConfirmActivity activity;
    final int index;

    BankPaymentDelChargeConfirmItemClickListener(BankPaymentDelChargeConfirmActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public final void onClick(View v) {
        // index is fixed at construction and must be within values; num needs at least
        // one element.
        activity.num[0].setText(activity.values[index]);
    }
}

/*
 * Click handler tied to one slot: each click copies values[index] of its
 * BankPaymentBillRecoveredEditConfirmActivity into inputFields[0], so index must lie within
 * values.
 */
package com.aldaria.client.Activity;

import android.view.View;

final class BankPaymentBillRecoveredEditConfirmItemClickListener implements View.OnClickListener {
    final BankPaymentBillRecoveredEditConfirmActivity activity;
    final int index;

    BankPaymentBillRecoveredEditConfirmItemClickListener(BankPaymentBillRecoveredEditConfirmActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        activity.inputFields[0].setText(activity.values[index]);
    }
}

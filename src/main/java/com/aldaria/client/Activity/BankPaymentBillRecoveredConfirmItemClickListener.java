package com.aldaria.client.Activity;

import android.view.View;

final class BankPaymentBillRecoveredConfirmItemClickListener implements View.OnClickListener {
    final BankPaymentBillRecoveredConfirmActivity activity;
    final int index;

    BankPaymentBillRecoveredConfirmItemClickListener(BankPaymentBillRecoveredConfirmActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Copies the saved value at this listener's index into the first edit field. The index
        // must be within confirmData.
        activity.editTexts[0].setText(activity.confirmData[index]);
    }
}

package com.aldaria.client.Activity;

import android.view.View;

/**
 * Click listener for a preset option: copies amounts[index] into the first edit text.
 */
final class BankPaymentChargeRecoveredConfrimOptionClickListener implements View.OnClickListener {

    final BankPaymentChargeRecoveredConfrimActivity activity;
    final int index;

    BankPaymentChargeRecoveredConfrimOptionClickListener(BankPaymentChargeRecoveredConfrimActivity activity, int index) {

        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {

        // index must be within amounts, or this throws.
        activity.editTexts[0].setText(activity.amounts[index]);
    }
}

/*
 * Click handler for a CheckBox: on each click it reads the box's checked state and writes that
 * same value back, so the box keeps the state the click toggled it to.
 */
package com.aldaria.client.Activity;

import android.view.View;
import android.widget.CheckBox;

final class AcceptChequeCheckListener implements View.OnClickListener {
    final AcceptChequeConfirmActivity activity;

    AcceptChequeCheckListener(AcceptChequeConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        if (checkBox.isChecked())
            checkBox.setChecked(true);
        else
            checkBox.setChecked(false);
    }
}

/*
 * Turns the checked radio button into a numeric billType on the bill payment screen and keeps two
 * groups from both showing a choice. selectedRadio, radioFirst and radioSecond clear optionGroup
 * and set 3, 2 and 1, while radioThird, radioFourth and radioFifth clear typeGroup and set 6, 4
 * and 5.
 */
package com.aldaria.client.Activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

final class BillPaymentRadioListener implements CompoundButton.OnCheckedChangeListener {
	final BillPaymentActivity activity;

	BillPaymentRadioListener(BillPaymentActivity billPaymentActivity) {
		this.activity = billPaymentActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if ((RadioButton) buttonView == activity.selectedRadio) {
			activity.optionGroup.clearCheck();
			// clearCheck unchecks buttons, which can call this listener again with isChecked
			// false; the isChecked test keeps those calls and ordinary unchecks from changing
			// billType.
			if ((RadioButton) buttonView == activity.selectedRadio && isChecked) {
				activity.billType = 3;
			}
		} else if ((RadioButton) buttonView == activity.radioFirst) {
			activity.optionGroup.clearCheck();
			if ((RadioButton) buttonView == activity.radioFirst && isChecked) {
				activity.billType = 2;
			}
		} else if ((RadioButton) buttonView == activity.radioSecond) {
			activity.optionGroup.clearCheck();
			if ((RadioButton) buttonView == activity.radioSecond && isChecked) {
				activity.billType = 1;
			}
		} else if ((RadioButton) buttonView == activity.radioThird) {
			activity.typeGroup.clearCheck();
			if ((RadioButton) buttonView == activity.radioThird && isChecked) {
				activity.billType = 6;
			}
		}else if ((RadioButton) buttonView == activity.radioFourth) {
			activity.typeGroup.clearCheck();
			if ((RadioButton) buttonView == activity.radioFourth && isChecked) {
				activity.billType = 4;
			}
		}else if ((RadioButton) buttonView == activity.radioFifth) {
			activity.typeGroup.clearCheck();
			if ((RadioButton) buttonView == activity.radioFifth && isChecked) {
				activity.billType = 5;
			}
		}
	}
}

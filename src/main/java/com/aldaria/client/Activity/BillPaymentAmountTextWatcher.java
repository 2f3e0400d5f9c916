package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Reformats the amount in editTexts[3] as digits grouped by commas. Every edit is re-parsed after the
 * existing commas are stripped, so the user only ever types digits.
 */
final class BillPaymentAmountTextWatcher implements TextWatcher {
    final BillPaymentActivity activity; // the activity referenced
    private String lastText;

    BillPaymentAmountTextWatcher(BillPaymentActivity activity) {
        this.activity = activity;
        lastText = "";
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        if (!text.toString().equals(lastText)) {
            // Detached before setText so that the programmatic edit does not call this method
            // again. It is re-attached at the end of the block.
            activity.editTexts[3].removeTextChangedListener(this);

            String str = text.toString().replaceAll("[,]", "");

            // An empty or blank field is left as it is. Double.parseDouble would throw on an empty
            // string.
            if (str.trim().length() > 0) {
                double number = Double.parseDouble(str);
                // Example: "1234567" becomes "1,234,567".
                DecimalFormat df = new DecimalFormat("###,###,###", new DecimalFormatSymbols(Locale.US));

                lastText = df.format(number);

                activity.editTexts[3].setText(lastText);
                activity.editTexts[3].setSelection(lastText.length());
            }

            activity.editTexts[3].addTextChangedListener(this);
        }
    }
}

/*
 * Regroups the amount in textViews[2] of the block cheque receipt screen with commas in threes
 * after each edit. It strips non-digits first and writes the result back while detached from the
 * field.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BlockChequeReceiptAmountTextWatcher implements TextWatcher {
    String formattedText;
    final BlockChequeReceiptConfirmActivity activity;
    /**
     * This field is never reassigned, so only an empty field skips the regrouping.
     */
    private String lastText;

    BlockChequeReceiptAmountTextWatcher(BlockChequeReceiptConfirmActivity activity) {
        this.activity = activity;
        lastText = "";
        formattedText = "";
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!editable.toString().equals(lastText))   {
            activity.textViews[2].removeTextChangedListener(this);

            formattedText = editable.toString().replaceAll("[^\\d]", "");

            StringBuilder builder = new StringBuilder(formattedText);

            int len = formattedText.length();

            // For "12345", len is 5: i=1 inserts at 2, giving "12,345", and since len/3 is 1 the
            // loop stops there.
            for (int i = 1; i <= len / 3; i++) {
                if (len - i * 3 > 0) {
                    builder = builder.insert(len - i * 3, ',');
                }
            }

            formattedText = builder.toString();

            activity.textViews[2].setText(formattedText);
            // The watcher is re-attached after setText, so the change from that write is not
            // handled again.
            activity.textViews[2].addTextChangedListener(this);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}

/*
 * Regroups the amount in textViews[4] with commas in threes after each edit. It strips all
 * non-digits, rebuilds the grouping from the right, and writes the text back while detached so its
 * own setText does not call it again.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BlockChequeAmountGroupTextWatcher implements TextWatcher {
    String formattedText;
    final BlockChequeAmountConfirmationActivity activity;
    /**
     * This field is private and never reassigned here, so the guard compares against an empty
     * string.
     */
    private String lastText;

    BlockChequeAmountGroupTextWatcher(BlockChequeAmountConfirmationActivity activity) {
        this.activity = activity;
        lastText = "";
        formattedText = "";
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!editable.toString().equals(lastText)) {
            activity.textViews[4].removeTextChangedListener(this);

            formattedText = editable.toString().replaceAll("[^\\d]", "");

            StringBuilder builder = new StringBuilder(formattedText);

            int len = formattedText.length();

            // For "123456", len is 6: i=1 inserts at 3, giving "123,456", and i=2 gives index 0,
            // which the > 0 test skips so no leading comma appears.
            for (int i = 1; i <= len / 3; i++) {
                if (len - i * 3 > 0) {
                    builder = builder.insert(len - i * 3, ',');
                }
            }

            formattedText = builder.toString();

            activity.textViews[4].setText(formattedText);

            // Re-attached only after it was detached above.
            activity.textViews[4].addTextChangedListener(this);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}

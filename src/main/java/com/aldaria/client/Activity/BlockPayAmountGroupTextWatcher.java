/*
 * Keeps the amount in chequeInputs[2] grouped with commas in threes as it is edited. Each change
 * is reduced to digits, regrouped from the right, and written back with the cursor at the end
 * while this watcher is detached.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BlockPayAmountGroupTextWatcher implements TextWatcher {
    String formattedText;
    final BlockPayAmountChequeActivity activity;
    /**
     * This field is only ever empty, so the guard passes for any non-empty text.
     */
    private String lastText;

    BlockPayAmountGroupTextWatcher(BlockPayAmountChequeActivity activity) {
        this.activity = activity;
        lastText = "";
        formattedText = "";
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!editable.toString().equals(lastText)) {
            activity.chequeInputs[2].removeTextChangedListener(this);

            formattedText = editable.toString().replaceAll("[^\\d]", "");

            StringBuilder builder = new StringBuilder(formattedText);

            int len = formattedText.length();

            // For "1000000", len is 7, so commas go in at 4 and then at 1, giving "1,000,000".
            for (int i = 1; i <= len / 3; i++) {
                if (len - i * 3 > 0) {
                    builder = builder.insert(len - i * 3, ',');
                }
            }

            formattedText = builder.toString();

            activity.chequeInputs[2].setText(formattedText);
            // setText replaced the whole content, so the cursor is placed after the last character
            // to keep typing at the end.
            activity.chequeInputs[2].setSelection(formattedText.length());
            activity.chequeInputs[2].addTextChangedListener(this);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}

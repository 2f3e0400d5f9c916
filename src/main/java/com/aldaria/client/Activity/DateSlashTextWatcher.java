/*
 * Reformats a date field on the receipt screen as it is typed, splitting the digits into
 * slash-separated pairs counted from the right and writing the result back to labels[6].
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class DateSlashTextWatcher
  implements TextWatcher
{
  final RegularBillReportReceiptActivity activity;
  private String lastText;
  String formatted = "";

  DateSlashTextWatcher(RegularBillReportReceiptActivity paramRegularBillReportReceiptActivity)
  {
    this.activity = paramRegularBillReportReceiptActivity;
    this.lastText = "";
    this.formatted = "";
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
        // lastText is set to empty in the constructor and is not changed here, so only an emptied
        // field returns early.
        if (paramCharSequence.toString().equals(this.lastText))
            return;
        // Detaching before setText stops the write-back from calling this method again.
        this.activity.labels[6].removeTextChangedListener(this);
        this.formatted = paramCharSequence.toString().replaceAll("[/]", "");
        StringBuilder stringBuilder = new StringBuilder(this.formatted);
        int len = this.formatted.length();
        // insert a slash before every pair of digits, counted from the end
        for (int j = 1; j <= len / 2; j++) {
            if (len - j * 2 > 0) {
                // For "123456", j=1 inserts at 4 giving "1234/56", j=2 inserts at 2 giving
                // "12/34/56", and j=3 reaches index 0 and is skipped; working from the right keeps
                // each later insert index valid.
                stringBuilder = stringBuilder.insert(len - j * 2, '/');
            }
        }
        this.formatted = stringBuilder.toString();
        this.activity.labels[6].setText(this.formatted);
        this.activity.labels[6].addTextChangedListener(this);
    }

}

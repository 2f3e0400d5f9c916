/*
 * Groups the digits in the receipt screen's labels[8] in threes as they change, always with US
 * separators, so the field shows commas whatever the device locale.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class RegularBillSecondAmountTextWatcher
  implements TextWatcher
{
  final RegularBillReportReceiptActivity activity;
  private String lastText = "";

  RegularBillSecondAmountTextWatcher(RegularBillReportReceiptActivity paramRegularBillReportReceiptActivity)
  {
    this.activity = paramRegularBillReportReceiptActivity;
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
    if (paramCharSequence.toString().equals(this.lastText))
      return;
    // The watcher is detached while the field is rewritten, so setText does not run this method
    // again; it is reattached at the end even when nothing was parsed.
    this.activity.labels[8].removeTextChangedListener(this);
    this.activity.labels[8].removeTextChangedListener(this);
    String str = paramCharSequence.toString().replaceAll("[,]", "");
    if (str.trim().length() > 0)
    {
      double d = Double.parseDouble(str);
      // For example, "1234567" becomes "1,234,567"; any fraction is rounded away because the
      // pattern has no decimals.
      this.lastText = new DecimalFormat("###,###,###", new DecimalFormatSymbols(Locale.US)).format(d);
      this.activity.labels[8].setText(this.lastText);
    }
    this.activity.labels[8].addTextChangedListener(this);
  }
}

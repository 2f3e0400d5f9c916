/*
 * Reformats the text of the receipt activity's amount label, valueLabels[7], with thousands
 * separators as it changes. onTextChanged detaches this watcher, rewrites the text and reattaches
 * it, and lastText remembers the last formatted result.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

final class ReceiptAmountWatcher
  implements TextWatcher
{
  final ActiveRegularBillReceiptActivity activity;
  private String lastText = "";

  ReceiptAmountWatcher(ActiveRegularBillReceiptActivity paramActiveRegularBillReceiptActivity)
  {
    this.activity = paramActiveRegularBillReceiptActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  /**
   * Example: typing "1234567" parses to 1234567.0 and sets "1,234,567"; the pattern has no
   * fraction digits, so "1234.7" becomes "1,235". Blank text is left as is, and text that is not a
   * number makes parseDouble throw NumberFormatException.
   */
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if (!paramCharSequence.toString().equals(this.lastText))
    {
      // Detaching first stops the setText call below from calling this method again.
      this.activity.valueLabels[7].removeTextChangedListener(this);
      this.activity.valueLabels[7].removeTextChangedListener(this);
      String str = paramCharSequence.toString().replaceAll("[,]", "");
      if (str.trim().length() > 0)
      {
        double d = Double.parseDouble(str);
        DecimalFormat localDecimalFormat = new DecimalFormat("###,###,###");
        this.lastText = localDecimalFormat.format(d);
        this.activity.valueLabels[7].setText(this.lastText);
      }
      this.activity.valueLabels[7].addTextChangedListener(this);
    }
  }
}

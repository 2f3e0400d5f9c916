/*
 * Formats the receipt activity's total label, valueLabels[8], with thousands separators as its
 * text changes, detaching itself during the rewrite so its own setText does not call it again;
 * lastText holds the last formatted string.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

final class ReceiptTotalWatcher
  implements TextWatcher
{
  final ActiveRegularBillReceiptActivity activity;
  private String lastText = "";

  ReceiptTotalWatcher(ActiveRegularBillReceiptActivity paramActiveRegularBillReceiptActivity)
  {
    this.activity = paramActiveRegularBillReceiptActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if (!paramCharSequence.toString().equals(this.lastText))
    {
      this.activity.valueLabels[8].removeTextChangedListener(this);
      this.activity.valueLabels[8].removeTextChangedListener(this);
      String str = paramCharSequence.toString().replaceAll("[,]", "");
      if (str.trim().length() > 0)
      {
        // Commas are stripped before parsing, so "1,2345" becomes 12345 and shows as "12,345";
        // blank text is skipped, and text that is not a number makes parseDouble throw
        // NumberFormatException.
        double d = Double.parseDouble(str);
        DecimalFormat localDecimalFormat = new DecimalFormat("###,###,###");
        this.lastText = localDecimalFormat.format(d);
        this.activity.valueLabels[8].setText(this.lastText);
      }
      this.activity.valueLabels[8].addTextChangedListener(this);
    }
  }
}

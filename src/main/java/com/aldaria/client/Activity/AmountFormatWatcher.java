/*
 * Keeps field 4 of ActiveRegularBillActivity formatted as a whole number with comma grouping while
 * the user types.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class AmountFormatWatcher
  implements TextWatcher
{
  final ActiveRegularBillActivity activity;
  /**
   * Formatted text last written into the field. Incoming text equal to it is ignored.
   */
  private String lastText;

  AmountFormatWatcher(ActiveRegularBillActivity paramActiveRegularBillActivity)
  {
    this.activity = paramActiveRegularBillActivity;
    this.lastText = "";
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if (paramCharSequence.toString().equals(this.lastText))
      return;
    // The listener is removed while setText runs, so the rewrite does not call onTextChanged
    // again. It is re-added at the end.
    this.activity.fields[4].removeTextChangedListener(this);
    String str2 = paramCharSequence.toString().replaceAll("[,]", "");
    // An empty or blank field is left as it is.
    if (str2.trim().length() > 0)
    {
      double d = Double.parseDouble(str2);
      // Example: typing 1234567 gives 1,234,567. The US symbols fix the separator as a comma
      // whatever the device locale, and the pattern keeps no fraction digits.
      DecimalFormat localDecimalFormat = new DecimalFormat("###,###,###", new DecimalFormatSymbols(Locale.US));
      String str3 = localDecimalFormat.format(d);
      this.lastText = str3;
      this.activity.fields[4].setText(str3);
      // Moves the cursor to the end, because setText replaces the whole text.
      this.activity.fields[4].setSelection(str3.length());
    }
    this.activity.fields[4].addTextChangedListener(this);
  }
}

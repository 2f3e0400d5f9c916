/*
 * Keeps the payment amount in editTexts[4] grouped in threes with US commas, rewriting it on each
 * change and moving the cursor to the end.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class RegularFacilitiesPaymentAmountTextWatcher
  implements TextWatcher
{
  final RegularFacilitiesPaymentActivity activity;
  private String lastText = "";

  RegularFacilitiesPaymentAmountTextWatcher(RegularFacilitiesPaymentActivity paramRegularFacilitiesPaymentActivity)
  {
    this.activity = paramRegularFacilitiesPaymentActivity;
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
    // Skips text that equals the last formatted value.
    if (paramCharSequence.toString().equals(this.lastText))
      return;
    this.activity.editTexts[4].removeTextChangedListener(this);
    String str = paramCharSequence.toString().replaceAll("[,]", "");
    if (str.trim().length() > 0)
    {
      double d = Double.parseDouble(str);
      // "1234567" becomes "1,234,567"; the pattern has no fraction digits, so a decimal part is
      // rounded away.
      this.lastText = new DecimalFormat("###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(d);
      this.activity.editTexts[4].setText(this.lastText);
      // setText resets the cursor, so it is placed after the last character to let typing continue
      // at the end.
      this.activity.editTexts[4].setSelection(this.lastText.length());
    }
    this.activity.editTexts[4].addTextChangedListener(this);
  }
}

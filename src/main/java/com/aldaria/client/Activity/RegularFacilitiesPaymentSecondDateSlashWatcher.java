/*
 * Applies the same two-digit slash formatting to editTexts[2], the second date on the facilities
 * payment screen, and detaches from that field during the rewrite.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class RegularFacilitiesPaymentSecondDateSlashWatcher
  implements TextWatcher
{
  final RegularFacilitiesPaymentActivity activity;
  private String lastText = "";

  RegularFacilitiesPaymentSecondDateSlashWatcher(RegularFacilitiesPaymentActivity paramRegularFacilitiesPaymentActivity)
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
    // lastText holds the comma form from the last rewrite.
    if (paramCharSequence.toString().equals(this.lastText))
      return;
    // Removing the watcher first means setText below does not trigger another onTextChanged.
    this.activity.editTexts[2].removeTextChangedListener(this);
    // Slashes are removed and the rest parsed as a number, formatted with as many digits as
    // typed, so "0102" stays "01/02".
    String str = paramCharSequence.toString().replaceAll("[/]", "");
    if (str.trim().length() > 0)
    {
      double d = Double.parseDouble(str);
      DecimalFormat formatter = new DecimalFormat("##,##,##", new DecimalFormatSymbols(Locale.US));
      // Setting the minimum integer digits to the typed length keeps leading zeros; "981231"
      // becomes "98,12,31" and then "98/12/31", and a fraction part would be dropped.
      formatter.setMinimumIntegerDigits(str.length());
      this.lastText = formatter.format(d);
      String slashed = this.lastText.replaceAll("[,]", "/");
      this.activity.editTexts[2].setText(slashed);
      // The cursor goes to the end because setText resets it.
      this.activity.editTexts[2].setSelection(slashed.length());
    }
    this.activity.editTexts[2].addTextChangedListener(this);
  }
}

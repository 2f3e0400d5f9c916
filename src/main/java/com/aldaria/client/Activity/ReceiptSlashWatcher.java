/*
 * Keeps the receipt activity's label valueLabels[6] grouped in slash-separated pairs while its
 * text changes. onTextChanged detaches the watcher, strips existing slashes, rebuilds the text in
 * the text field and reattaches itself; lastText is never reassigned here, so only empty text is
 * skipped.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ReceiptSlashWatcher
  implements TextWatcher
{
  final ActiveRegularBillReceiptActivity activity;
  private String lastText = "";
  String text = "";

  ReceiptSlashWatcher(ActiveRegularBillReceiptActivity paramActiveRegularBillReceiptActivity)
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
      this.activity.valueLabels[6].removeTextChangedListener(this);
      this.text = paramCharSequence.toString().replaceAll("[/]", "");
      StringBuilder localStringBuilder = new StringBuilder(this.text);
      int i = this.text.length();
      // put a slash in front of every pair of characters, counted from the end
      for (int j = 1; j <= i / 2; j++)
      {
        if (i - j * 2 > 0)
          localStringBuilder.insert(i - j * 2, '/');
      }
      this.text = localStringBuilder.toString();
      this.activity.valueLabels[6].setText(this.text);
      this.activity.valueLabels[6].addTextChangedListener(this);
    }
  }
}

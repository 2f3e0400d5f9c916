/*
 * Groups the text of ActiveRegularBillActivity's fields[3] into slash-separated pairs as the user
 * types. onTextChanged removes this watcher, strips old slashes, inserts new ones from the end,
 * writes the result back and re-adds itself so its own setText does not re-enter.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SlashFormatWatcher
  implements TextWatcher
{
  final ActiveRegularBillActivity activity;
  private String lastText = "";
  String text = "";

  SlashFormatWatcher(ActiveRegularBillActivity paramActiveRegularBillActivity)
  {
    this.activity = paramActiveRegularBillActivity;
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
      this.activity.fields[3].removeTextChangedListener(this);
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
      this.activity.fields[3].setText(this.text);
      // Moves the cursor to the end, so typing continues after the reformatted text.
      this.activity.fields[3].setSelection(this.text.length());
      this.activity.fields[3].addTextChangedListener(this);
    }
  }
}

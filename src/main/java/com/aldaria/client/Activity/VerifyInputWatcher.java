package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.aldaria.client.R;

/**
 * Re-enables the enter button on the verify screen when the input text changes.
 */
final class VerifyInputWatcher
  implements TextWatcher
{
  final VerifyActivity activity;
  String lastText;

  VerifyInputWatcher(VerifyActivity paramVerifyActivity)
  {
    this.activity = paramVerifyActivity;
    this.lastText = "";
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    this.lastText = paramEditable.toString();
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Nothing happens while either the new text or the last recorded text is empty.
    if ((paramCharSequence.length() <= 0) || (this.lastText.length() <= 0))
      return;
    // An inserted count longer than the last text counts as a change. Also, a
    // CharSequence such as an Editable never equals a String, so this test is usually true.
    if ((paramInt3 > this.lastText.length()) || !paramCharSequence.equals(this.lastText.substring(paramInt3)))
      this.activity.backButtons[1].setEnabled(true);
    // The enter-up image is set even when the button stays disabled.
    this.activity.backButtons[1].setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_enter_up));
  }
}

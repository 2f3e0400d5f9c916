/*
 * Watches the bill code field of ActiveRegularBillActivity and shows the matching icon once the
 * code reaches 13 characters; otherwise it clears the first image.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.aldaria.client.layout.ClientUtils;

final class BillCodeWatcher
  implements TextWatcher
{
  final ActiveRegularBillActivity activity;

  BillCodeWatcher(ActiveRegularBillActivity paramActiveRegularBillActivity)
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
    String str = paramCharSequence.toString();
    // partial codes are padded to the full 13 characters
    if ((str.length() >= 6) && (str.length() < 13))
      str = ClientUtils.padWithZeros(str, 13);
    // Example: 123456 has length 6, so it is padded to 13 and passed to showBillIcon. A
    // 5-character or 14-character text reaches the clearing step below.
    if (str.length() == 13)
    {
      this.activity.showBillIcon(str);
      return;
    }
    // Clears slot 0 and the background of its image view, so no old icon stays for a code that is
    // too short or too long.
    this.activity.drawables[0] = null;
    this.activity.images[0].setBackgroundDrawable(this.activity.drawables[0]);
  }
}

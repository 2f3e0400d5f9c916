/*
 * Handles the pay-time buttons. Each touch maps the button's text to a code in the static
 * PaymentTypeActivity.payTimeCode and shows the pressed image while the button is held; on release
 * it passes the stored code to selectPayTime.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.R;

final class PaymentTypeSelectTouchListener
  implements View.OnTouchListener
{
  final PaymentTypeActivity activity;

  PaymentTypeSelectTouchListener(PaymentTypeActivity paramPaymentTypeActivity)
  {
    this.activity = paramPaymentTypeActivity;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // The text is compared against four fixed labels, giving codes 0, 5, 10 and 1; a button that
    // matches none leaves payTimeCode at whatever an earlier touch stored. The mapping runs on
    // every event, before the action is checked.
    if (((Button)paramView).getText().toString().trim().equals("\u0631\u0648\u0632 \u0622\u062e\u0631 \u0645\u0647\u0644\u062a \u0642\u0628\u0636"))
      PaymentTypeActivity.payTimeCode = 0;
    else if (((Button)paramView).getText().toString().trim().equals("5 \u0631\u0648\u0632 \u067e\u06cc\u0634 \u0627\u0632 \u0645\u0647\u0644\u062a \u0642\u0628\u0636"))
      PaymentTypeActivity.payTimeCode = 5;
    else if (((Button)paramView).getText().toString().trim().equals("10 \u0631\u0648\u0632 \u067e\u06cc\u0634 \u0627\u0632 \u0645\u0647\u0644\u062a \u0642\u0628\u0636"))
      PaymentTypeActivity.payTimeCode = 10;
    else if (((Button)paramView).getText().toString().trim().equals("\u0628\u0647 \u0645\u062d\u0636 \u0627\u0639\u0644\u0627\u0645 \u0628\u062f\u0647\u06a9\u0627\u0631\u06cc"))
      PaymentTypeActivity.payTimeCode = 1;
    // ACTION_DOWN shows the pressed image; ACTION_UP falls through to restore it and select the stored
    // code.
    switch (paramMotionEvent.getAction())
    {
    default:
      return true;
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.buttonnumbers_down));
      return true;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.buttonnumbers_up));
      return true;
    case MotionEvent.ACTION_UP:
    }
    paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.buttonnumbers_up));
    // payTimeCode is static, so the value read here is shared with every other listener and screen
    // that uses that field.
    this.activity.selectPayTime(PaymentTypeActivity.payTimeCode);
    return true;
  }
}

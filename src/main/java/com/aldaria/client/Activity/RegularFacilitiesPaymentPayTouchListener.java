package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.R;

final class RegularFacilitiesPaymentPayTouchListener
  implements View.OnTouchListener
{
  final RegularFacilitiesPaymentActivity activity;

  RegularFacilitiesPaymentPayTouchListener(RegularFacilitiesPaymentActivity paramRegularFacilitiesPaymentActivity)
  {
    this.activity = paramRegularFacilitiesPaymentActivity;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Action 0 (down) shows the pressed image; any other action except 1 is consumed with no
    // effect.
    switch (paramMotionEvent.getAction())
    {
    default:
      return true;
    case 0:
      ((Button)paramView).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_pay_down));
      return true;
    // Action 1 (up) pays once and then disables the button, so repeated taps do not pay twice.
    case 1:
    }
    ((Button)paramView).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_pay_up));
    RegularFacilitiesPaymentActivity.sendPayment(this.activity);
    ((Button)paramView).setEnabled(false);
    return true;
  }
}

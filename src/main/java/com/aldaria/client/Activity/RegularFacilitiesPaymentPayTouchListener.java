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
    // ACTION_DOWN shows the pressed image; any other action except ACTION_UP and ACTION_CANCEL is
    // consumed with no effect.
    switch (paramMotionEvent.getAction())
    {
    default:
      return true;
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_pay_down));
      return true;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_pay_up));
      return true;
    // ACTION_UP pays once and then disables the button, so repeated taps do not pay twice.
    case MotionEvent.ACTION_UP:
    }
    paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_pay_up));
    RegularFacilitiesPaymentActivity.sendPayment(this.activity);
    ((Button)paramView).setEnabled(false);
    return true;
  }
}

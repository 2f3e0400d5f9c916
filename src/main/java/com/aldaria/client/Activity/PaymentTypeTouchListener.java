package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class PaymentTypeTouchListener
  implements View.OnTouchListener
{
  final PaymentTypeActivity activity;

  PaymentTypeTouchListener(PaymentTypeActivity paramPaymentTypeActivity)
  {
    this.activity = paramPaymentTypeActivity;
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
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_down));
      return true;
    // Action 1 (up) falls through to restore the image and run the activity's action.
    case 1:
    }
    paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
    PaymentTypeActivity.goBack(this.activity);
    return true;
  }
}

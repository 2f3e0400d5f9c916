package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.R;

final class RegularFacilitiesPaymentFavoritesTouchListener
  implements View.OnTouchListener
{
  final RegularFacilitiesPaymentActivity activity;

  RegularFacilitiesPaymentFavoritesTouchListener(RegularFacilitiesPaymentActivity paramRegularFacilitiesPaymentActivity)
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
      ((Button)paramView).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.favorites_down));
      return true;
    // Action 1 (up) falls through to restore the image and run the activity's action.
    case 1:
    }
    ((Button)paramView).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.favorites_up));
    RegularFacilitiesPaymentActivity.showSelectedFacilities(this.activity);
    return true;
  }
}

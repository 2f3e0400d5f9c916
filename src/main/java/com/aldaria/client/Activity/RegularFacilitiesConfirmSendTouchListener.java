package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.R;

final class RegularFacilitiesConfirmSendTouchListener
  implements View.OnTouchListener
{
  final RegularFacilitiesConfrimActivity activity;

  RegularFacilitiesConfirmSendTouchListener(RegularFacilitiesConfrimActivity paramRegularFacilitiesConfrimActivity)
  {
    this.activity = paramRegularFacilitiesConfrimActivity;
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
      ((Button)paramView).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_down));
      return true;
    // Action 1 (up) sends once and then disables the button, so a second tap cannot send again.
    case 1:
    }
    ((Button)paramView).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_up));
    RegularFacilitiesConfrimActivity.sendFacilityRequest(this.activity);
    ((Button)paramView).setEnabled(false);
    return true;
  }
}

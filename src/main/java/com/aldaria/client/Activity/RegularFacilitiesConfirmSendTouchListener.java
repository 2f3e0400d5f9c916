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
    // ACTION_DOWN shows the pressed image; any other action except ACTION_UP and ACTION_CANCEL is
    // consumed with no effect.
    switch (paramMotionEvent.getAction())
    {
    default:
      return true;
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_down));
      return true;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_up));
      return true;
    // ACTION_UP sends once and then disables the button, so a second tap cannot send again.
    case MotionEvent.ACTION_UP:
    }
    paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_send_up));
    RegularFacilitiesConfrimActivity.sendFacilityRequest(this.activity);
    ((Button)paramView).setEnabled(false);
    return true;
  }
}

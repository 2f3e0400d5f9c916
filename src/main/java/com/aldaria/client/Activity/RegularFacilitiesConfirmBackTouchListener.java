package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class RegularFacilitiesConfirmBackTouchListener
  implements View.OnTouchListener
{
  final RegularFacilitiesConfrimActivity activity;

  RegularFacilitiesConfirmBackTouchListener(RegularFacilitiesConfrimActivity paramRegularFacilitiesConfrimActivity)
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
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_down));
      return true;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
      return true;
    // ACTION_UP falls through, restores the image and closes the activity.
    case MotionEvent.ACTION_UP:
    }
    paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
    this.activity.finish();
    return true;
  }
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class RegularFacilitiesReciptTouchListener
  implements View.OnTouchListener
{
  final RegularFacilitiesReciptActivity activity;

  RegularFacilitiesReciptTouchListener(RegularFacilitiesReciptActivity paramRegularFacilitiesReciptActivity)
  {
    this.activity = paramRegularFacilitiesReciptActivity;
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
    // ACTION_UP falls through to restore the image and run the activity's action.
    case MotionEvent.ACTION_UP:
    }
    paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
    RegularFacilitiesReciptActivity.finishReceipt(this.activity);
    return true;
  }
}

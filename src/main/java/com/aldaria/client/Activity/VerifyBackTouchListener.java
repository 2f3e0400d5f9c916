/*
 * Gives the back button of VerifyActivity a pressed look and calls hideSmsButton when the finger
 * is lifted.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class VerifyBackTouchListener
  implements View.OnTouchListener
{
  final VerifyActivity activity;

  VerifyBackTouchListener(VerifyActivity paramVerifyActivity)
  {
    this.activity = paramVerifyActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // Down shows the pressed image. Cancel restores the normal one without acting.
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
      break;
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
      this.activity.hideSmsButton();
      break;
    default:
      break;
    }
    // Consuming every event, including down, is what lets ACTION_UP reach this listener.
    return true;
  }
}

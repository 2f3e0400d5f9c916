/*
 * Gives the sound-off button of VerifyActivity a pressed look and passes the touched view to
 * onSoundOffClicked when the finger is lifted.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class VerifySoundOffTouchListener
  implements View.OnTouchListener
{
  final VerifyActivity activity;

  VerifySoundOffTouchListener(VerifyActivity paramVerifyActivity)
  {
    this.activity = paramVerifyActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // Down shows the pressed image. Cancel restores the normal one without acting.
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_soundoff_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_soundoff_up));
      break;
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_soundoff_up));
      VerifyActivity.onSoundOffClicked(this.activity, paramView);
      break;
    default:
      break;
    }
    // Consuming every event, including down, is what lets ACTION_UP reach this listener.
    return true;
  }
}

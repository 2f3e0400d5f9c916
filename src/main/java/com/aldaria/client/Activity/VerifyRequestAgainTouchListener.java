/*
 * Gives the request-again button of VerifyActivity a pressed look and calls the static
 * requestAgain when the finger is lifted.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class VerifyRequestAgainTouchListener
  implements View.OnTouchListener
{
  final VerifyActivity activity;

  VerifyRequestAgainTouchListener(VerifyActivity paramVerifyActivity)
  {
    this.activity = paramVerifyActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // Down shows the pressed image. Cancel restores the normal one and requests nothing.
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_req_again_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_req_again_up));
      break;
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_req_again_up));
      VerifyActivity.requestAgain(this.activity);
      break;
    default:
      break;
    }
    // Consuming every event, including down, is what lets ACTION_UP reach this listener.
    return true;
  }
}

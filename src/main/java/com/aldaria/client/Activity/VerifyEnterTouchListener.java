/*
 * Gives the enter button of VerifyActivity a pressed look and submits the code when the finger is
 * lifted. After that it disables enter button 1, which VerifyInputWatcher enables again when the
 * input is edited.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class VerifyEnterTouchListener
  implements View.OnTouchListener
{
  final VerifyActivity activity;

  VerifyEnterTouchListener(VerifyActivity paramVerifyActivity)
  {
    this.activity = paramVerifyActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // Down shows the pressed image. Cancel restores the normal one without submitting.
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_enter_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_enter_up));
      break;
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_enter_up));
      VerifyActivity.submitCode(this.activity);
      // submitCode runs first, then the button is disabled and given its disabled image. It stays
      // that way until an edit re-enables it.
      this.activity.backButtons[1].setEnabled(false);
      this.activity.backButtons[1].setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_enter_disable));
      break;
    default:
      break;
    }
    return true;
  }
}

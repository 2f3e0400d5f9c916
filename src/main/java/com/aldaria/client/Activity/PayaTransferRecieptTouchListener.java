/*
 * Gives the receipt screen's back button a pressed look while it is touched and, on release,
 * returns through the activity's goBack.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class PayaTransferRecieptTouchListener
  implements View.OnTouchListener
{
  final PayaTransferRecieptActivity activity;

  PayaTransferRecieptTouchListener(PayaTransferRecieptActivity paramPayaTransferRecieptActivity)
  {
    this.activity = paramPayaTransferRecieptActivity;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Every event is consumed by returning true.
    switch (paramMotionEvent.getAction())
    {
    // Other actions, such as ACTION_MOVE, leave the current image unchanged.
    default:
      return true;
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_down));
      return true;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
      return true;
    // ACTION_UP falls through to restore the up image and then call goBack; ACTION_CANCEL only
    // restores the image, so a cancelled press does not go back.
    case MotionEvent.ACTION_UP:
    }
    paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
    PayaTransferRecieptActivity.goBack(this.activity);
    return true;
  }
}

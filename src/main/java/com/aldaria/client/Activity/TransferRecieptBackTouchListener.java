/*
 * Gives the back button of TransferRecieptActivity a pressed look and closes the receipt through
 * the static closeReceipt when the finger is lifted.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class TransferRecieptBackTouchListener
  implements View.OnTouchListener
{
  final TransferRecieptActivity activity;

  TransferRecieptBackTouchListener(TransferRecieptActivity paramTransferRecieptActivity)
  {
    this.activity = paramTransferRecieptActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // Down shows the pressed image. Cancel restores the normal one without closing.
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
      break;
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
      TransferRecieptActivity.closeReceipt(this.activity);
      break;
    default:
      break;
    }
    // Consuming every event, including down, is what lets the up event reach this listener.
    return true;
  }
}

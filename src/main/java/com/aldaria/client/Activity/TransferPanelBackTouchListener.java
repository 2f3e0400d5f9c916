/*
 * Makes the back item of TransferPanelActivity look pressed while touched and closes the panel
 * when the finger is lifted.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class TransferPanelBackTouchListener
  implements View.OnTouchListener
{
  final TransferPanelActivity activity;

  TransferPanelBackTouchListener(TransferPanelActivity paramTransferPanelActivity)
  {
    this.activity = paramTransferPanelActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // Down swaps in the pressed image. Cancel restores the normal image without closing.
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_back_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_back_up));
      break;
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_back_up));
      this.activity.close();
      break;
    default:
      break;
    }
    // Consuming every event, including down, is what lets the later ACTION_UP reach this listener.
    return true;
  }
}

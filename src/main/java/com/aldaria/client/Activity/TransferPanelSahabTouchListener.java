/*
 * Gives the Sahab transfer item of TransferPanelActivity a pressed look and opens the Sahab
 * transfer screen when the finger is lifted.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class TransferPanelSahabTouchListener
  implements View.OnTouchListener
{
  final TransferPanelActivity activity;

  TransferPanelSahabTouchListener(TransferPanelActivity paramTransferPanelActivity)
  {
    this.activity = paramTransferPanelActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // Down shows the pressed image. Cancel restores the normal one so an aborted touch opens
    // nothing.
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.t_list_sahab_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.t_list_sahab_up));
      break;
    // The selection runs only on ACTION_UP.
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.t_list_sahab_up));
      this.activity.openSahabTransfer();
      break;
    default:
      break;
    }
    // Returning true for all events keeps the gesture with this view, so the up event arrives
    // here.
    return true;
  }
}

/*
 * Gives the Paya transfer item of TransferPanelActivity a pressed look and opens the Paya transfer
 * screen when the finger is lifted.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class TransferPanelPayaTouchListener
  implements View.OnTouchListener
{
  final TransferPanelActivity activity;

  TransferPanelPayaTouchListener(TransferPanelActivity paramTransferPanelActivity)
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
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_paya_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_paya_up));
      break;
    // The action fires on ACTION_UP only; a move changes nothing.
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_paya_up));
      this.activity.openPayaTransfer();
      break;
    default:
      break;
    }
    // Returning true for all events keeps the gesture with this view, so the up event arrives
    // here.
    return true;
  }
}

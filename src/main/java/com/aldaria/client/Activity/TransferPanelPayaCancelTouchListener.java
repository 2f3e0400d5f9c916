/*
 * Gives the Paya cancel item of TransferPanelActivity a pressed look and opens the Paya cancel
 * screen when the finger is lifted.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class TransferPanelPayaCancelTouchListener
  implements View.OnTouchListener
{
  final TransferPanelActivity activity;

  TransferPanelPayaCancelTouchListener(TransferPanelActivity paramTransferPanelActivity)
  {
    this.activity = paramTransferPanelActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // The pressed image here is a Paya cancel resource, while cancel and up both switch to a
    // back-list resource rather than a matching up image.
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_paya_down_cancel_android));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_back_down_android));
      break;
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_back_down_android));
      this.activity.openDelPayaTransfer();
      break;
    default:
      break;
    }
    // Consuming every event, including down, is what lets ACTION_UP reach this listener.
    return true;
  }
}

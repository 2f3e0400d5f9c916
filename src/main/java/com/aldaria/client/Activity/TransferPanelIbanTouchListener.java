/*
 * Gives the IBAN item of TransferPanelActivity a pressed look and opens the IBAN lookup when the
 * finger is lifted.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class TransferPanelIbanTouchListener
  implements View.OnTouchListener
{
  final TransferPanelActivity activity;

  TransferPanelIbanTouchListener(TransferPanelActivity paramTransferPanelActivity)
  {
    this.activity = paramTransferPanelActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // Down shows the pressed image. Cancel returns to the normal image without opening anything.
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_iban_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_iban_up));
      break;
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_iban_up));
      this.activity.openGetIban();
      break;
    default:
      break;
    }
    // Consuming every event, including down, is what lets ACTION_UP reach this listener.
    return true;
  }
}

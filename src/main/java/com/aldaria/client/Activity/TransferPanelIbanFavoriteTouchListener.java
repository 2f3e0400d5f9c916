/*
 * Gives the IBAN favorite item of TransferPanelActivity a pressed look and opens the account list
 * when the touch ends.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class TransferPanelIbanFavoriteTouchListener
  implements View.OnTouchListener
{
  final TransferPanelActivity activity;

  TransferPanelIbanFavoriteTouchListener(TransferPanelActivity paramTransferPanelActivity)
  {
    this.activity = paramTransferPanelActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // Down shows the pressed image. Cancel restores the normal one and does nothing else.
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_iban_favorite_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_iban_favorite_up));
      break;
    // The action fires on ACTION_UP only.
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_iban_favorite_up));
      this.activity.openAccountList();
      break;
    default:
      break;
    }
    // Returning true for all events keeps the gesture with this view, so the final up event
    // arrives here.
    return true;
  }
}

/*
 * Gives the favorites item of TransferPanelActivity a pressed look and opens the favorites list
 * when the touch ends.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class TransferPanelFavoriteTouchListener
  implements View.OnTouchListener
{
  final TransferPanelActivity activity;

  TransferPanelFavoriteTouchListener(TransferPanelActivity paramTransferPanelActivity)
  {
    this.activity = paramTransferPanelActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // Down shows the pressed image. Cancel restores the normal one with no action.
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_favorite_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_favorite_up));
      break;
    // The action fires on ACTION_UP only.
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.list_favorite_up));
      this.activity.openFavorites();
      break;
    default:
      break;
    }
    // Returning true for all events keeps the gesture with this view, so the final up event
    // arrives here.
    return true;
  }
}

/*
 * Gives the search button of ActiveRegularBillActivity a pressed look and opens the payment type
 * choice when the finger is lifted.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class SearchTouchListener
  implements View.OnTouchListener
{
  final ActiveRegularBillActivity activity;

  SearchTouchListener(ActiveRegularBillActivity paramActiveRegularBillActivity)
  {
    this.activity = paramActiveRegularBillActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // Down shows the pressed image. Cancel restores the normal image without acting.
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_search_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_search_up));
      break;
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_search_up));
      this.activity.showPaymentTypes();
      break;
    default:
      break;
    }
    // Returning true for every event, including down, keeps the rest of the gesture coming to this
    // listener, which is what lets ACTION_UP arrive.
    return true;
  }
}

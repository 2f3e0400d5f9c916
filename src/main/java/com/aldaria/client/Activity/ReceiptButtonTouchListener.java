/*
 * Makes a touched view act as a back button for the bill receipt activity: pressing swaps in the
 * pressed background, cancelling or releasing restores the normal one, and releasing also calls
 * ActiveRegularBillReceiptActivity.goBack.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ReceiptButtonTouchListener
  implements View.OnTouchListener
{
  final ActiveRegularBillReceiptActivity activity;

  ReceiptButtonTouchListener(ActiveRegularBillReceiptActivity paramActiveRegularBillReceiptActivity)
  {
    this.activity = paramActiveRegularBillReceiptActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Other actions change nothing.
    switch (paramMotionEvent.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
      break;
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
      ActiveRegularBillReceiptActivity.goBack(this.activity);
      break;
    default:
      break;
    }
    // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture coming
    // to this listener, so ACTION_UP is delivered.
    return true;
  }
}

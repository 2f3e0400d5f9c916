package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the button background on press and release, and acts on release.
 */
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
    // 0 is ACTION_DOWN and 1 is ACTION_UP; other actions change nothing.
    switch (paramMotionEvent.getAction())
    {
    case 0:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_down));
      break;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
      break;
    case 1:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_back_up));
      ActiveRegularBillReceiptActivity.goBack(this.activity);
      break;
    default:
      break;
    }
    // Every event is consumed, so any click listener on the view is not reached.
    return true;
  }
}

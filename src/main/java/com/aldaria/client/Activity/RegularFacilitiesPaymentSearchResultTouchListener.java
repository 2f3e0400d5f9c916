package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

final class RegularFacilitiesPaymentSearchResultTouchListener
  implements View.OnTouchListener
{
  final RegularFacilitiesPaymentActivity activity;

  RegularFacilitiesPaymentSearchResultTouchListener(RegularFacilitiesPaymentActivity paramRegularFacilitiesPaymentActivity)
  {
    this.activity = paramRegularFacilitiesPaymentActivity;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // ACTION_DOWN uses the same up image, so this button shows no pressed state.
    switch (paramMotionEvent.getAction())
    {
    default:
      return true;
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_search_up));
      return true;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_search_up));
      return true;
    // ACTION_UP falls through to run the activity's action; other actions are consumed.
    case MotionEvent.ACTION_UP:
    }
    paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_search_up));
    RegularFacilitiesPaymentActivity.showUpdatedFacilities(this.activity);
    return true;
  }
}

/*
 * Hides the soft keyboard whenever the attached view is touched, using that view's window token.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ReportRegularPaymentBillHideKeyboardListener
  implements View.OnTouchListener
{
  final ReportRegularPaymentBillActivity activity;

  ReportRegularPaymentBillHideKeyboardListener(ReportRegularPaymentBillActivity paramReportRegularPaymentBillActivity)
  {
    this.activity = paramReportRegularPaymentBillActivity;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(paramView.getWindowToken(), 2);
    // Returning false leaves the event unconsumed, so the view still handles the touch after the
    // keyboard is hidden.
    return false;
  }
}

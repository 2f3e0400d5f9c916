/*
 * Drives the add-to-favorites button on the facilities confirm screen: it shows a pressed image
 * while the button is held, and on release it shows the facility result and disables the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.R;

final class RegularFacilitiesConfirmFavoriteTouchListener
  implements View.OnTouchListener
{
  final RegularFacilitiesConfrimActivity activity;

  RegularFacilitiesConfirmFavoriteTouchListener(RegularFacilitiesConfrimActivity paramRegularFacilitiesConfrimActivity)
  {
    this.activity = paramRegularFacilitiesConfrimActivity;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // All events are consumed.
    switch (paramMotionEvent.getAction())
    {
    // Other actions keep the current image.
    default:
      return true;
    case MotionEvent.ACTION_DOWN:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.addfavorites_down));
      return true;
    case MotionEvent.ACTION_CANCEL:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.addtofavorites_up));
      return true;
    // Disabling the button right after showFacilityResult stops later taps from running it again.
    case MotionEvent.ACTION_UP:
      paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.addtofavorites_up));
      RegularFacilitiesConfrimActivity.showFacilityResult(this.activity);
      ((Button)paramView).setEnabled(false);
      return true;
    // ACTION_MOVE leaves the switch and restores the up image, so dragging clears the pressed look
    // while the finger is still down.
    case MotionEvent.ACTION_MOVE:
    }
    paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.addtofavorites_up));
    return true;
  }
}

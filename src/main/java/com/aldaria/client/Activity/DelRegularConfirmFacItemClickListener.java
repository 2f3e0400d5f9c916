/*
 * A click writes savedTexts at the index given at construction into inputs[0]; the index must lie
 * within savedTexts or the click throws.
 */
package com.aldaria.client.Activity;

import android.view.View;

final class DelRegularConfirmFacItemClickListener
implements View.OnClickListener
{
	final DelRegularConfirmFacActivity activity;
	final int index;
	
	
 DelRegularConfirmFacItemClickListener(DelRegularConfirmFacActivity activity,int index)
  {
		this.activity = activity;
		this.index = index;
 }

@Override
public void onClick(View v)
{
	this.activity.inputs[0].setText(activity.savedTexts[this.index]);
	
}

}

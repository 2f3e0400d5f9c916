/*
 * Each click copies the label at the index fixed at construction into inputFields[0]; an index
 * outside labels throws when clicked.
 */
package com.aldaria.client.Activity;

import android.view.View;

final class DelPayaTransferConfirmItemClickListener
implements View.OnClickListener
{
	final DelPayaTransferConfirmActivity activity;
	final int index;
	
	
 DelPayaTransferConfirmItemClickListener(DelPayaTransferConfirmActivity activity,int index)
  {
		this.activity = activity;
		this.index = index;
 }

@Override
public void onClick(View v)
{
	this.activity.inputFields[0].setText(activity.labels[this.index]);
	
}

}

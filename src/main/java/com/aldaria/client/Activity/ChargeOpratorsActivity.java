/*
 * Lets the user choose a mobile operator for a charge purchase. onCreate adds a centered row of
 * operator buttons, five when the CMD extra is 40 and two otherwise, gives each its own touch
 * listener, and always adds a back button. The public methods each put a distinct MOB_OP_CODE
 * string into an intent, set result RESULT_FIRST_USER + 3 and finish. cancelOperatorSelection
 * finishes with result -100 instead.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import com.aldaria.client.R;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ChargeOpratorsActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));

		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("\u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0647\u0631 \u06a9\u062f\u0627\u0645 \u0627\u0632 \u0634\u0631\u06a9\u062a \u0647\u0627 \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0622\u0646 \u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u064a\u0634\u0648\u062f ");
		// This builder is kept for the back button when no extras arrive; otherwise it is replaced
		// by the one created inside the branch.
		WidgetBuilder builder =  new WidgetBuilder(layoutMain); 

		Bundle extras = getIntent().getExtras();
		if(extras != null) {
				
				new WidgetBuilder(layoutMain);				
				Button b[];
				Drawable[] background;
				// CMD equal to 40 selects five operator drawables; any other value selects only
				// the first two.
				if(extras.getByte("CMD") == (byte)40){
					background= new Drawable[]{
							getResources().getDrawable(R.drawable.chargebuy_hamraheavval_up),
							getResources().getDrawable(R.drawable.chargebuy_irancell_up),
							getResources().getDrawable(R.drawable.chargebuy_writetel_up),
							getResources().getDrawable(R.drawable.chargebuy_talia_up),
							getResources().getDrawable(R.drawable.chargebuy_spadan_up)};					
				}else{
					background = new Drawable[] {
							getResources().getDrawable(R.drawable.chargebuy_hamraheavval_up),
							getResources().getDrawable(R.drawable.chargebuy_irancell_up)};
				}
				Size mySize = ClientUtils.scaleSize(Sizes.OPERATOR_BUTTON, dm);
				int buttonY = ClientUtils.scaleHeight(4, dm); 
				int buttonSpace =ClientUtils.scaleHeight(5, dm);
				builder =  new WidgetBuilder(layoutMain);			
				// Buttons come back in drawable order, so b[i] matches background[i] and its
				// listener below.
				b = builder.addButtonRowCentered(background, this,
						mySize, dm,buttonY,
						buttonSpace);
				b[0].setOnTouchListener(hamrahAvvalTouchListener);		
				// Listeners are chosen by the number of buttons built, so the two-button case
				// wires only b[0] and b[1].
				if(background.length == 5){
					b[1].setOnTouchListener(irancellTouchListener);
					b[2].setOnTouchListener(writetelTouchListener);
					b[3].setOnTouchListener(taliaTouchListener);
					b[4].setOnTouchListener(spadanTouchListener);
				}
				if(background.length == 2){					
					b[1].setOnTouchListener(irancellTouchListener);
				}				
			}
		
		// The back button row always follows the operator row in layoutMain.
		Button b[] = builder.addButtonRowCentered(new Drawable[] {
				getResources().getDrawable(R.drawable.button_back_up) },
				this, ClientUtils.scaleSize(Sizes.BACK_BUTTON, dm), dm,
				ClientUtils.scaleHeight(16, dm), 0);
		b[0].setOnTouchListener(backTouchListener);
		
	}
	
	/**
	 * Returns code "091"; the other methods return "935", "932", "920" and "931", all with the
	 * same result code, so the caller tells them apart only by MOB_OP_CODE.
	 */
	public final void hideSmsButton() {
		Bundle b = new Bundle();
		Intent i = new Intent(this, ChargeBuyActivity.class);
		b.putString("MOB_OP_CODE", "091");
		i.putExtras(b);
		// RESULT_FIRST_USER is 1, so every operator choice returns result code 4.
		setResult(RESULT_FIRST_USER + 3, i);
		finish();
	}
	public final void startIdleTimer() {
		Bundle b = new Bundle();
		Intent i = new Intent(this, ChargeBuyActivity.class);
		b.putString("MOB_OP_CODE", "935");
		i.putExtras(b);
		setResult(RESULT_FIRST_USER + 3, i);
		finish();		
	}

	public final void selectTalia() {
		Bundle b = new Bundle();
		Intent i = new Intent(this, ChargeBuyActivity.class);
		b.putString("MOB_OP_CODE", "932");
		i.putExtras(b);
		setResult(RESULT_FIRST_USER + 3, i);
		finish();
	}

	public final void selectWritetel() {
		Bundle b = new Bundle();
		Intent i = new Intent(this, ChargeBuyActivity.class);
		b.putString("MOB_OP_CODE", "920");
		i.putExtras(b);
		setResult(RESULT_FIRST_USER + 3, i);
		finish();
	}

	public final void selectSpadan() {
		Bundle b = new Bundle();
		Intent i = new Intent(this, ChargeBuyActivity.class);
		b.putString("MOB_OP_CODE", "931");
		i.putExtras(b);
		setResult(RESULT_FIRST_USER + 3, i);
		finish();
	}

	// Closes the screen without choosing an operator.
	void cancelOperatorSelection() {
		try {
			// -100 is the result for leaving without a choice.
			setResult(-100);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each listener is created when the activity object is built and keeps a reference to this
	 * activity.
	 */
	private View.OnTouchListener hamrahAvvalTouchListener = new ChargeOpratorsHamrahEavvalTouchListener(this);
	private View.OnTouchListener irancellTouchListener = new ChargeOperatorIrancellTouchListener(this);	
	private View.OnTouchListener taliaTouchListener = new ChargeOperatorTaliaTouchListener(this);	
	private View.OnTouchListener writetelTouchListener = new ChargeOperatorWriteTelTouchListener(this);
	private View.OnTouchListener spadanTouchListener = new ChargeOperatorSpadanTouchListener(this);	
	private View.OnTouchListener backTouchListener = new ChargeOperatorsBackTouchListener(this);

}

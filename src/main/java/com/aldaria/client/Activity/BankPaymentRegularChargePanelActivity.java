/*
 * Shows a centered row of five image buttons whose touch listeners call back into this activity.
 * Four of the callbacks each open a child activity for result with request code 7, and one
 * finishes the activity. When any child returns result code 7 this panel finishes as well, so a
 * child's result can close this panel along with itself.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class BankPaymentRegularChargePanelActivity extends BaseActivity {
	private View.OnTouchListener chargeBuyListener = new BankPaymentRegularChargePanelChargeTouchListener(this);
	private View.OnTouchListener delChargeListener = new BankPaymentRegularChargePanelDelTouchListener(this);
	private View.OnTouchListener chargeRecoveredListener = new BankPaymentRegularChargePanelRecoveredChargeTouchListener(this);
	private View.OnTouchListener backListener= new BankPaymentRegularChargePanelListTouchListener(this);
	private View.OnTouchListener	reportListener	=	new BankPaymentRegularChargePanelRepTouchListener(this);
	
	/**
	 * Opens ChargeBuyBankPaymentActivity; on return only the result code is checked, never the
	 * request code 7.
	 */
	public final void hideSmsButton() {
		Intent intent = new Intent(this,ChargeBuyBankPaymentActivity.class);
		startActivityForResult(intent, 7);
	}

	/**
	 * Opens BankPaymentDelChargeActivity in the same way, so its result goes through the same
	 * check.
	 */
	public final void startIdleTimer() {
		Intent intent = new Intent(this, BankPaymentDelChargeActivity.class);
		startActivityForResult(intent, 7);
	}
	
	public final void openChargeRecovered() {
		Intent intent = new Intent(this,BankPaymentChargeRecoveredActivity.class);
		startActivityForResult(intent, 7);		
	}
	
	public final void openReport() {
		Intent intent = new Intent(this,BankPaymentReportActivity.class);
		startActivityForResult(intent, 7);		
	}
	/**
	 * Finishes without setting a result, so the caller receives the default cancelled code 0
	 * rather than 7.
	 */
	public final void closeActivity2(){
		finish();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is ignored, so a result of 7 from any of the four children triggers
		// this.
		if(resultCode == 7){
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    setHelpMessage("در این قسمت شما میتوانید عملیات مربوط به فعالسازی شارژ خودکار و غیرفعالسازی شارژ خودکار و اصلاح شارژ خودکار خود را انجام دهید");

	    
	    Drawable[] buttonDrawables;
		WidgetBuilder buttonRowBuilder;
		Size buttonRowSize;
		Button[] buttons;
		
		buttonRowBuilder = new WidgetBuilder(layoutMain);
		// Five drawables in the order the listeners are bound below: charge, delete, recovered,
		// report, back.
		buttonDrawables = new Drawable[]{
				getResources().getDrawable(R.drawable.bank_payment_charge_up), 
				getResources().getDrawable(R.drawable.del_bp_charge_panel_up),
				getResources().getDrawable(R.drawable.list_back_bp_charge_recovered_up),
				getResources().getDrawable(R.drawable.bank_payment_rep),
				getResources().getDrawable(R.drawable.list_back_up)};
		
		buttonRowSize = ClientUtils.scaleSize(Sizes.buttonRowSize, metrics);
		buttonRowBuilder = new WidgetBuilder(layoutMain);
		// The last two arguments are heights of 4 and 5 units scaled by the screen metrics, so the
		// row scales with the display.
		buttons = buttonRowBuilder.addButtonRowCentered
				 (buttonDrawables, this, buttonRowSize,metrics,ClientUtils.scaleHeight(4, metrics), ClientUtils.scaleHeight(5, metrics));
		buttons[0].setOnTouchListener(chargeBuyListener);
		buttons[1].setOnTouchListener(delChargeListener);
		buttons[2].setOnTouchListener(chargeRecoveredListener);
		buttons[3].setOnTouchListener(reportListener);
		buttons[4].setOnTouchListener(backListener);
	}
}

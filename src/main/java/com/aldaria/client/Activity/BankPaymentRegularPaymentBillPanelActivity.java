/*
 * Shows a centered row of five image buttons, each bound by index to a touch listener built with
 * this activity. Three public methods open child activities for result and one finishes the
 * activity; which button reaches which method depends on those listeners. This class defines no
 * onActivityResult of its own, so returning results go to whatever BaseActivity provides.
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

public class BankPaymentRegularPaymentBillPanelActivity extends BaseActivity{
	
	/**
	 * Listeners are bound strictly by array index in onCreate. For example, buttons[3] receives
	 * closeListener, which is a BankPaymentRegularPaymentBillPanelReportBillTouchListener.
	 */
	private View.OnTouchListener editBillListener = new BankPaymentRegularPaymentBillPanelActiveBillTouchListener(this);
	private View.OnTouchListener delBillListener = new BankPaymentRegularPaymentBillPanelDeactBillTouchListener(this);
	private View.OnTouchListener reportBillListener = new BankPaymentRegularPaymentBillPanelReformBillTouchListener(this);
	private View.OnTouchListener closeListener	=	new BankPaymentRegularPaymentBillPanelReportBillTouchListener(this);
	private View.OnTouchListener backListener = new BankPaymentRegularPaymentBillPanelListTouchListener(this);
	
	/**
	 * Opens BankPaymentEditBillActivity for result with request code 7.
	 */
	public final void hideSmsButton() {
		Intent intent = new Intent(this,BankPaymentEditBillActivity.class);
		startActivityForResult(intent, 7);
	}

	/**
	 * Uses request code 1, unlike the 7 used by the other two launchers in this class.
	 */
	public final void startIdleTimer() {
		Intent intent = new Intent(this, BankPaymentDelBillActivity.class);
		startActivityForResult(intent, 1);
	}
	
	public final void openReportBill() {
		Intent intent = new Intent(this,ReportRegularPaymentBillActivity.class);
		startActivityForResult(intent, 7);		
	}
	
	/**
	 * Finishes without setting a result, so the caller receives the default cancelled code.
	 */
	public final void closeActivity3(){
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    setHelpMessage("در این قسمت شما میتوانید عملیات مربوط به فعالسازی قبض خودکار و غیر فعالسازی قبض خودکار و اصلاح قبض خودکار و گزارش قبض خودکار را انجام دهید");

	    Drawable[] buttonDrawables;
		WidgetBuilder buttonRowBuilder;
		Size buttonRowSize;
		Button[] buttons;
		
		// Drawable order fixes the button index each listener is bound to below, from the
		// activate-bill image at 0 to back at 4.
		buttonDrawables = new Drawable[]{
				getResources().getDrawable(R.drawable.act_regular_bill), 
				getResources().getDrawable(R.drawable.deact_regular_bill),
				getResources().getDrawable(R.drawable.reform_reg_bill),
				getResources().getDrawable(R.drawable.report_bill),
				getResources().getDrawable(R.drawable.list_back_up)};
		
		buttonRowSize = ClientUtils.scaleSize(Sizes.buttonRowSize, metrics);
		buttonRowBuilder = new WidgetBuilder(layoutMain);
		buttons = buttonRowBuilder.addButtonRowCentered
				 (buttonDrawables, this, buttonRowSize,metrics,ClientUtils.scaleHeight(4, metrics), ClientUtils.scaleHeight(5, metrics));
		buttons[0].setOnTouchListener(editBillListener);
		buttons[1].setOnTouchListener(delBillListener);
		buttons[2].setOnTouchListener(reportBillListener);
		buttons[3].setOnTouchListener(closeListener);
		buttons[4].setOnTouchListener(backListener);
	}

}

/*
 * Builds a centered row of three image buttons in the inherited main layout and binds each one to
 * a touch listener that holds this activity. It can also show a two-line message dialog with one
 * positive button. The activity closes itself when a child activity returns result code 7.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class BankPaymentPanelActivity extends BaseActivity{
	private Typeface typeface;
	/**
	 * Each listener is built when the field is initialized, using this activity, and is bound to
	 * its button by array index at the end of onCreate.
	 */
	private View.OnTouchListener regularChargeListener = new BankPaymentPanelRegularChargeTouchListener(this);
	private View.OnTouchListener paymentBillListener = new BankPaymentPanelRegularPaymentBillTouchListener(this);
	private View.OnTouchListener backListener = new BankPaymentPanelListTouchListener(this);
	
	public final void hideSmsButton() {
		finish();
	}

	/**
	 * Uses typeface, which is only assigned in onCreate; the text size comes from the app-wide
	 * scale setting.
	 */
	public final void startIdleTimer() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		TextView textView = new TextView(this);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(AppSettings.getScale());
		textView.setTypeface(typeface);
		textView.setText(getString(R.string.dear_customer2) + "\n" +
						 getString(R.string.service_invalid));
		builder.setView(textView);
		// The positive button's listener receives both this activity and the builder.
		builder.setPositiveButton(getString(R.string.next), new BankPaymentPanelCancelableDialogListener(this,builder));
		AlertDialog alert = builder.create();
		// Touching outside the dialog dismisses it without going through the positive button.
		alert.setCanceledOnTouchOutside(true);
		alert.show();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 7 closes this panel; any other code, such as 0 from a cancelled child,
		// leaves it open.
		if(resultCode == 7){
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The same inherited receiver is registered once per action, so it hears both broadcasts.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    setHelpMessage("در این قسمت شما می توانید عملیات مربوط به شارژ خودکار  و پرداخت خودکار قبض را انجام دهید.");

	    typeface = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
	    
	    Drawable[] buttonDrawables;
		WidgetBuilder buttonRowBuilder;
		Size buttonRowSize;
		Button[] buttons;
		
		
		// Array order fixes button order: index 0 is regular charge, 1 is payment bill and 2 is
		// back, matching the listener assignments below.
		buttonDrawables = new Drawable[]{
				getResources().getDrawable(R.drawable.regular_charge), 
				getResources().getDrawable(R.drawable.regular_payment_bill),
				getResources().getDrawable(R.drawable.list_back_up)};
		
		buttonRowSize = ClientUtils.scaleSize(Sizes.buttonRowSize, metrics);
		buttonRowBuilder = new WidgetBuilder(layoutMain);
		// The listener assignments below expect at least three buttons back, indexed in drawable
		// order.
		buttons = buttonRowBuilder.addButtonRowCentered
				 (buttonDrawables, this, buttonRowSize,metrics,ClientUtils.scaleHeight(4, metrics), ClientUtils.scaleHeight(5, metrics));
		buttons[0].setOnTouchListener(regularChargeListener);
		buttons[1].setOnTouchListener(paymentBillListener);
		buttons[2].setOnTouchListener(backListener);
	}
}

/*
 * Lets the user pick when a bill is paid from four fixed choices and returns the choice to the
 * caller. The choice buttons are built only when the starting intent has extras. All four share
 * payTimeListener, which is built with this activity so it can call selectPayTime. selectPayTime
 * finishes with result 24 and the "payTimeCode" extra, and the back button finishes with result
 * -100.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class PaymentTypeActivity extends BaseActivity {

	public static short payTimeCode = 0;
	/**
	 * One listener instance is shared by all four choice buttons.
	 */
	private View.OnTouchListener payTimeListener = new PaymentTypeSelectTouchListener(
			this);
	private View.OnTouchListener backListener = new PaymentTypeTouchListener(this);

	// closes the page with result -100
	static void goBack(PaymentTypeActivity activity) {
		try {
			activity.setResult(-100);
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The intent names ChargeBuyBankPaymentActivity but only serves as result data for setResult,
	 * so no activity is started; the caller reads payTimeCode from it with result code 24.
	 */
	public final void selectPayTime(short code) {

		Bundle bundle = new Bundle();

		Intent i = new Intent(this, ChargeBuyBankPaymentActivity.class);

		bundle.putShort("payTimeCode", code);
		i.putExtras(bundle);
		setResult(24, i);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		registerReceiver(this.smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(this.smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));

		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		setHelpMessage("در این قسمت شما می توانید زمان پرداخت "
				+ "قبض را انتخاب نمائید .");

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		
		WidgetBuilder wb = new WidgetBuilder(layoutMain);

		// Without extras no choice buttons appear, and wb still points at layoutMain, so the back
		// button is added there in both cases.
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			String[] buttonList1 = {
					PersianTextShaper.shapeText("روز آخر مهلت قبض"),

					PersianTextShaper.shapeText("5 روز پیش از مهلت قبض"),

					PersianTextShaper.shapeText("10 روز پیش از مهلت قبض"),

					PersianTextShaper.shapeText("به محض اعلام بدهکاری") };

			Drawable[] buttonIds = new Drawable[buttonList1.length];

			for (short i = 0; i < buttonIds.length; i++) {
				buttonIds[i] = getResources().getDrawable(
						R.drawable.buttonnumbers_up);
			}

			// All four choice buttons share one size scaled from Sizes.SIZE_16.
			final Size bs = ClientUtils.scaleSize(Sizes.SIZE_16, dm);

			wb = new WidgetBuilder(layoutMain);

			Button[] buttonList = wb.addStringButtons(buttonIds, buttonList1,
					"", AppSettings.getScale(), this, bs, dm,
					ClientUtils.scaleHeight(5, dm), ClientUtils.scaleHeight(7,
							dm), tf);

			buttonList[0].setOnTouchListener(payTimeListener);
			buttonList[1].setOnTouchListener(payTimeListener);
			buttonList[2].setOnTouchListener(payTimeListener);
			buttonList[3].setOnTouchListener(payTimeListener);

		}

		Drawable[] buttonIds2 = {

		getResources().getDrawable(R.drawable.button_back_up)

		};
		Size buttonSize = ClientUtils.scaleSize(Sizes.BACK_BUTTON, dm);
		// Only the first element of the returned array is kept; the back button goes below the
		// choices with a scaled top margin of 16.
		Button button = wb.addButtonRowCentered(buttonIds2, this, buttonSize,
				dm, ClientUtils.scaleHeight(16, dm), 0)[0];
		button.setOnTouchListener(backListener);

	}
}

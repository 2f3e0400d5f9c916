/*
 * Displays a stored charge-purchase receipt. onCreate registers the inherited smsReceiver, builds
 * the layout and, when extras exist, loads the record whose id is in "archiveID" through
 * AccountDao. It fills eleven text views and one amount box from that record, then closes the DAO.
 * A single back button's listener leads to closeReceipt, which ends the activity.
 */
package com.aldaria.client.Activity;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.dao.AccountDao;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ChargeBuyBankPaymentRecieptActivity extends BaseActivity{
	/**
	 * Receives this activity so that a back press can call closeReceipt.
	 */
	private View.OnTouchListener backButtonTouchListener = new ChargeBuyBankPaymentRecieptBackListener(this) ;

	void closeReceipt() {
		try {
			// Result code 1 is set only while soundButton is visible; in every other case the
			// activity finishes without setting a result.
			if (soundButton.isShown()) {
				setResult(1);
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		String helpMessage = "\u0631\u0633\u064a\u062f \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0645\u0646\u0638\u0645 \u0628\u0647\u0645\u0631\u0627\u0647 \u0633\u0627\u064a\u0631 \u0645\u0634\u062e\u0635\u0627\u062a \u0622\u0646 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f";
		setHelpMessage(helpMessage);
		WidgetBuilder wb = new WidgetBuilder(layoutMain);
		LinearLayout[] lls = wb.addLayouts(new Drawable[] { getResources().getDrawable(R.drawable.bank_pay_charge_reciept) },
				this,ClientUtils.scaleSize(Sizes.backgroundWidth, dm),ClientUtils.scaleHeight(-50, dm), dm);
		wb = new WidgetBuilder(lls[0]);
		
		int[] bottomMargins = new int[new Drawable[1].length];
		bottomMargins[0] = ClientUtils.scaleHeight(6, dm);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		ClientUtils.scaleSize(Sizes.textWidth, dm);
		Drawable[] myDrawables;
		myDrawables = new Drawable[1];
		LinearLayout[] layouts = wb.addLayoutsVertical(myDrawables,this, ClientUtils.scaleSize(Sizes.contentWidth, dm),
				ClientUtils.scaleToScreen(7, dm),ClientUtils.scaleHeight(26, dm), 0);
		WidgetBuilder wb2 = new WidgetBuilder(layouts[0]);
		// Eleven rows, top to bottom: type name, code, operator, SIM type, charge type, mobile,
		// charge amount, expiry, top-up, remark and date/time range.
		myDrawables = new Drawable[11];
		Size[] sizes = new Size[myDrawables.length];
		for (int i = 0; i < sizes.length; i++) {
			sizes[i] = ClientUtils.scaleSize(new Size(135, 35), dm);
		}
		int[] margins = new int[myDrawables.length];
		margins[0] = ClientUtils.scaleHeight(-9, dm);
		margins[1] = ClientUtils.scaleHeight(-17, dm);
		margins[2] = ClientUtils.scaleHeight(-18, dm);
		margins[3] = ClientUtils.scaleHeight(-20, dm);
		margins[4] = ClientUtils.scaleHeight(-18, dm);
		margins[5] = ClientUtils.scaleHeight(-17, dm);
		margins[6] = ClientUtils.scaleHeight(-17, dm);
		margins[7] = margins[1];
		margins[8] = ClientUtils.scaleHeight(-19, dm);
		margins[9] = ClientUtils.scaleHeight(-20, dm);
		margins[10] = ClientUtils.scaleHeight(-19, dm);

		final TextView[] tvs = wb2.addTextViewsArrayTyped(myDrawables,this,sizes, 0,margins, tf,com.aldaria.client.dto.AppSettings.getScale(), 7);
		tvs[0].setGravity(Gravity.CENTER);
		tvs[1].setGravity(Gravity.FILL);
		tvs[2].setGravity(Gravity.CENTER);
		tvs[3].setGravity(Gravity.CENTER);
		tvs[4].setGravity(Gravity.CENTER);
		tvs[5].setGravity(Gravity.FILL);
		tvs[6].setGravity(Gravity.FILL);
		tvs[7].setGravity(Gravity.FILL);
		tvs[8].setGravity(Gravity.FILL);
		tvs[9].setGravity(Gravity.FILL);
		tvs[10].setGravity(Gravity.FILL);
		
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			AccountDao ad = new AccountDao(this);
			// getInt returns 0 when "archiveID" is missing, so record 0 is read in that case.
			int id = extras.getInt("archiveID");
			extras.getInt("COMMAND");
			com.aldaria.client.dto.ReportRecord rec = ad.readAccount(id);
			tvs[0].setText(PersianTextShaper.shapeText(ClientUtils.getLoanTypeName(rec.getKind())));
			tvs[1].setText(rec.getCode());

			// Only operator code "936" gets a label; any other value leaves the row as built.
			if(rec.getName().equals("936"))
				tvs[2].setText(PersianTextShaper.shapeText("\u0627\u06cc\u0631\u0627\u0646\u0633\u0644"));//operator code

			//SIM type
			if(rec.getTitle().equals("0")) tvs[3].setText(PersianTextShaper.shapeText("\u0627\u0639\u062a\u0628\u0627\u0631\u06cc"));

			else if(rec.getTitle().equals("1")){
				// SIM type "1" blanks the charge-type and charge-amount rows, as on the
				// confirmation screen.
				tvs[3].setText(PersianTextShaper.shapeText("\u062f\u0627\u0626\u0645\u06cc"));
				tvs[4].setText("");
				tvs[6].setText("");
			}

			//charge type
			if(rec.getAddress().equals("0")) {
				if(rec.getTitle().equals("1")) tvs[4].setText("");
				else tvs[4].setText(PersianTextShaper.shapeText("\u0639\u0627\u062f\u06cc"));
			}
			else if(rec.getAddress().equals("1")) tvs[4].setText(PersianTextShaper.shapeText("\u0634\u06af\u0641\u062a \u0627\u0646\u06af\u06cc\u0632"));

			if(tvs[6].toString().trim().equals("0")) tvs[6].setText("");
			// A leading zero is added to the stored mobile for display.
			tvs[5].setText("0"+rec.getPhone());// 0 + mobile number
			
			if(!rec.getTitle().equals("1")){
				// The charge amount shown is the sum of two stored values. For example, "10000"
				// and "5000" display as the formatted "15000". Both must parse as long, so a
				// non-numeric or empty second value throws here. An empty first value skips the
				// sum and shows the fixed label.
				if(rec.getEmail().equals(""))tvs[6].setText(PersianTextShaper.shapeText("\u0646\u0627\u0645\u062d\u062f\u0648\u062f"));
				else tvs[6].setText(ClientUtils.formatAmount(String.valueOf(Long.parseLong(rec.getEmail())+Long.parseLong(rec.getReference()))));
			}
			else{
				tvs[6].setText("");
			}

			// An expiry of "000000" shows the fixed label, centred, instead of a formatted date.
			if(rec.getRegion().equals("000000")){
				tvs[7].setText(PersianTextShaper.shapeText("\u0646\u0627\u0645\u062d\u062f\u0648\u062f"));
				tvs[7].setGravity(Gravity.CENTER);
			}
			else{
				tvs[7].setText(ClientUtils.formatDate(rec.getRegion()));

			}

			if(rec.getNote().equals("")){
				tvs[8].setText(PersianTextShaper.shapeText("\u0646\u0627\u0645\u062d\u062f\u0648\u062f"));
				tvs[8].setGravity(Gravity.CENTER);
			}
			else{
				tvs[8].setText(ClientUtils.formatAmount(rec.getNote()));
			}

			tvs[9].setText(rec.getRemark());
			// The last row combines two stored fields into one date/time range string.
			tvs[10].setText(ClientUtils.formatDateTimeRange(rec.getDescription(),rec.getLabel()));

			WidgetBuilder wb3 = new WidgetBuilder(lls[0]);

			LinearLayout[] lls3 = wb3.addLayoutsVertical(new Drawable[1], this,
					ClientUtils.scaleSize(Sizes.amountBoxWidth, dm),ClientUtils.scaleToScreen(100, dm),ClientUtils.scaleHeight(-20, dm),0);
			WidgetBuilder wb4 = new WidgetBuilder(lls3[0]);

			Size size = ClientUtils.scaleSize(new Size(70, 35), dm);
			margins[0] = margins[0];
			TextView[] tvs2 = wb4.addTextViewsTyped(new Drawable[1], this,size,0,
					margins, tf, com.aldaria.client.dto.AppSettings.getScale(), 5);

			// The amount box shows the normalised, formatted value from the record's city field.
			tvs2[0].setText(ClientUtils.formatAmount(ClientUtils.normalizeDecimal(rec.getCity())));
			tvs2[0].setGravity(Gravity.CENTER);

			// Closed only after every field of rec has been read.
			ad.close();
		}
		wb = new WidgetBuilder(lls[0]);
		// One back button is placed on the background layout, and its touch listener leads to
		// closeReceipt.
		View[] lls2 = wb.addButtonRowAt(new Drawable[] { getResources().getDrawable(R.drawable.button_back_up) },
				this,ClientUtils.scaleSize(Sizes.buttonWidth, dm),ClientUtils.scaleToScreen(70, dm),ClientUtils.scaleHeight(-185, dm),0);
		lls2[0].setOnTouchListener(backButtonTouchListener);
	}

	
}

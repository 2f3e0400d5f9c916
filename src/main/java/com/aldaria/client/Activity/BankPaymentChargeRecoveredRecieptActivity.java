/*
 * Shows a read-only receipt for one stored ledger record, chosen by the "archiveID" intent extra.
 * onCreate builds nested layouts with WidgetBuilder and fills ten bold text rows from the record's
 * fields. Coded fields such as "0" and "1" are turned into Persian labels. A back button is added
 * whether or not a record was loaded. goBack finishes the screen and sets result 1 only while
 * layoutMain is showing.
 */
package com.aldaria.client.Activity;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.dao.LedgerRecordDao;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.CustomerRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class BankPaymentChargeRecoveredRecieptActivity extends BaseActivity {
	DatabaseAccess smsReceiver2;
	private Typeface typeface;

	/**
	 * Built at field initialisation with this activity, before onCreate runs; it is attached to
	 * the back button at the end of onCreate.
	 */
	private View.OnTouchListener backTouchListener = new BankPaymentChargeRecoveredRecieptBackListener(this);

	void goBack() {
		// Returns result code 1 to the caller only when the inherited layoutMain is on screen;
		// otherwise the caller gets whatever result was set before finish.
		try {
			if (layoutMain.isShown()) {
				setResult(1);
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		smsReceiver2 = new DatabaseAccess(this, false);
		// The same inherited receiver is registered once per action, so it gets both broadcasts.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		// init variables values
		typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		// Every ClientUtils.scale* call below uses these metrics, so sizes given in base units
		// such as 226x250 are adapted to the device screen.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// banner
		setHelpMessage("رسید اصلاح شارژ منظم را در این صفحه مشاهده می نمایید");
		// layoutL[0] holds the receipt background, moved up by a scaled 50 units. The button
		// strip, the text column and the back button are all added to it, in that order.
		LinearLayout[] layoutL = new WidgetBuilder(layoutMain).addLayouts(new Drawable[] { getResources().getDrawable(
				R.drawable.charge_recovered_bank_payment_reciept) }, this, ClientUtils.scaleSize(new Size(226, 250), metrics),
				ClientUtils.scaleHeight(-50, metrics), metrics);

		LinearLayout[] layoutL0 = new WidgetBuilder(layoutL[0]).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(
				new Size(230, 74), metrics), 0, ClientUtils.scaleHeight(10, metrics), 0);

		// button
		WidgetBuilder wb10 = new WidgetBuilder(layoutL0[0]);
		Drawable[] d1a0 = new Drawable[2];
		ClientUtils.scaleSize(new Size(142, 35), metrics);
		int de = ClientUtils.scaleWidth(11, metrics);
		int[] d = new int[2];
		d[0] = ClientUtils.scaleWidth(10, metrics);
		d[1] = ClientUtils.scaleWidth(10, metrics);
		Size[] s = new Size[2];
		for (int i = 0; i < 3; i++) {
			// Gives the two text views widths of 142 and 60 base units at the same height of 35.
			s[0] = ClientUtils.scaleSize(new Size(142, 35), metrics);
			s[1] = ClientUtils.scaleSize(new Size(60, 35), metrics);
		}

		// d gives each of the two views the same scaled value of 10 units.
		wb10.addTextViewsArrayB(d1a0, this, s, de, ClientUtils.scaleHeight(6, metrics), d, AppSettings.getScale());

		// Stays null when the intent has no extras; then no text column is built and only the back
		// button appears.
		TextView[] ll = null;

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			LedgerRecordDao lrDao = new LedgerRecordDao(this);
			// Bundle.getInt returns 0 when "archiveID" is absent, so record 0 is requested in that
			// case.
			CustomerRecord crs = lrDao.loadRecord(extras.getInt("archiveID"));
			LinearLayout[] layoutL2 = new WidgetBuilder(layoutL[0]).addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(new Size(215,
					220), metrics), ClientUtils.scaleWidth(8, metrics), ClientUtils.scaleHeight(-50, metrics), 0);

			WidgetBuilder wb2 = new WidgetBuilder(layoutL2[0]);
			Drawable[] dd2 = new Drawable[10];
			Size[] sizes2 = new Size[10];
			for (int i = 0; i < 10; i++) {
				// All ten rows share one scaled 150x35 size.
				sizes2[i] = ClientUtils.scaleSize(new Size(150, 35), metrics);
			}
			int[] d2 = new int[dd2.length];
			// These are per-row values for addTextViewsArrayCentered. Rows 0, 3 and 6 use -14, -16
			// and -15, and the other rows use -17, all scaled by screen height.
			d2[0] = ClientUtils.scaleHeight(-14, metrics);
			d2[1] = ClientUtils.scaleHeight(-17, metrics);
			d2[2] = ClientUtils.scaleHeight(-17, metrics);
			d2[3] = ClientUtils.scaleHeight(-16, metrics);
			d2[4] = ClientUtils.scaleHeight(-17, metrics);
			d2[5] = ClientUtils.scaleHeight(-17, metrics);
			d2[6] = ClientUtils.scaleHeight(-15, metrics);
			d2[7] = ClientUtils.scaleHeight(-17, metrics);
			d2[8] = ClientUtils.scaleHeight(-17, metrics);
			d2[9] = ClientUtils.scaleHeight(-17, metrics);

			ll = wb2.addTextViewsArrayCentered(dd2, this, sizes2, ClientUtils.scaleHeight(0, metrics), d2, AppSettings.getScale());
			ll[0].setTypeface(typeface, Typeface.BOLD);
			ll[1].setTypeface(typeface, Typeface.BOLD);
			ll[2].setTypeface(typeface, Typeface.BOLD);
			ll[3].setTypeface(typeface, Typeface.BOLD);
			ll[4].setTypeface(typeface, Typeface.BOLD);
			ll[5].setTypeface(typeface, Typeface.BOLD);
			ll[6].setTypeface(typeface, Typeface.BOLD);
			ll[7].setTypeface(typeface, Typeface.BOLD);
			ll[8].setTypeface(typeface, Typeface.BOLD);
			ll[9].setTypeface(typeface, Typeface.BOLD);

			// Rows 0, 3 and 4 are centered and the rest fill. Rows 7 and 8 switch to center below
			// when they show the unlimited label.
			ll[0].setGravity(Gravity.CENTER);
			ll[1].setGravity(Gravity.FILL);
			ll[2].setGravity(Gravity.FILL);
			ll[3].setGravity(Gravity.CENTER);
			ll[4].setGravity(Gravity.CENTER);
			ll[5].setGravity(Gravity.FILL);
			ll[6].setGravity(Gravity.FILL);
			ll[7].setGravity(Gravity.FILL);
			ll[8].setGravity(Gravity.FILL);
			ll[9].setGravity(Gravity.FILL);

			ll[0].setText(PersianTextShaper.shapeText(ClientUtils.getLoanTypeName(crs.getCode())));
			ll[1].setText(crs.getName());
			ll[2].setText(crs.getTitle());

			// Any detail value other than "0" or "1" leaves row 3 blank.
			if (crs.getDetail().equals("0")) {
				ll[3].setText(PersianTextShaper.shapeText("اعتباری"));
			} else if (crs.getDetail().equals("1")) {
				ll[3].setText(PersianTextShaper.shapeText("دائمی"));
			}

			// Status "0" shows a label only when detail is not "1". Status "1" shows its label
			// whatever the detail is, and other status values leave row 4 blank.
			if (crs.getStatus().equals("0")) {
				if (crs.getDetail().equals("1")) {
					ll[4].setText("");
				} else {
					ll[4].setText(PersianTextShaper.shapeText("عادی"));
				}
			} else if (crs.getStatus().equals("1")) {
				ll[4].setText(PersianTextShaper.shapeText("شگفت انگیز"));
			}

			// For example, a note of "9123" is shown as "09123".
			ll[5].setText(("0" + crs.getNote()));
			String p = "";
			// Row 6 stays empty when the trimmed footer is "0". Otherwise footer and header are
			// summed as longs, so footer "5000" and header "200" give "5200" before formatting.
			// parseLong throws NumberFormatException on non-numeric text, and it is not caught
			// here.
			if (!crs.getFooter().trim().equals("0")) {
				long sum = Long.parseLong(crs.getFooter()) + Long.parseLong(crs.getHeader());
				p = String.valueOf(sum);
				p = ClientUtils.formatAmount(p);
			}

			ll[6].setText(p);

			// The tag "000000" shows the unlimited label; any other tag is formatted as a date.
			if (crs.getTag().equals("000000")) {
				ll[7].setText(PersianTextShaper.shapeText("نامحدود"));
				ll[7].setGravity(Gravity.CENTER);
			} else {
				ll[7].setText(ClientUtils.formatDate(crs.getTag()));
			}

			// An empty extra shows the unlimited label; anything else is formatted as an amount.
			if (crs.getExtra().equals("")) {
				ll[8].setText(PersianTextShaper.shapeText("نامحدود"));
				ll[8].setGravity(Gravity.CENTER);
			} else {
				ll[8].setText(ClientUtils.formatAmount(crs.getExtra()));
			}
			ll[9].setText(ClientUtils.formatDateTimeRange(crs.getRegion() , crs.getSubject()));
			// The DAO is released only after every field has been read from crs.
			lrDao.release();
		}

		// Added to layoutL[0] whether extras were present or not, so the screen can always be
		// left.
		Button button = new WidgetBuilder(layoutL[0]).addButtonRowAt(new Drawable[] { getResources().getDrawable(R.drawable.button_back_up) }, this, ClientUtils.scaleSize(
				Sizes.backButton, metrics), ClientUtils.scaleWidth(70, metrics), ClientUtils.scaleHeight(-35, metrics), ClientUtils.scaleHeight(70,
				metrics))[0];
		button.setOnTouchListener(backTouchListener);
	}
}

/*
 * Shows a stored bill-edit receipt on a receipt background, built from the record whose archiveID
 * arrives in the intent extras. onCreate builds the header area and loads the record. It fills
 * nine bold text rows from record fields, some through a lookup or formatter, then adds an
 * optional bill icon and a back button whose listener calls goBack. Without extras, only the
 * background, the header and the back button appear.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.latinToPersian;
import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.cache.BillIconMapper;
import com.aldaria.client.dao.ServiceRecordDao;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AccountRecord;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.WidgetBuilder;

public class BankPaymentEditBillRecoveredReceiptActivity extends
BaseActivity {
	private OnTouchListener backTouchListener = new BankPaymentEditBillRecoveredReceiptBackTouchListener(
			this);
	DatabaseAccess databaseAccess;
	private Typeface bodyTypeface;

	/**
	 * Result 1 is set only while the main layout is on screen; in either case the activity
	 * finishes, and any exception is printed and swallowed.
	 */
	static void goBack(BankPaymentEditBillRecoveredReceiptActivity activity) {
		try {
			if (activity.layoutMain.isShown()) {
				activity.setResult(1);
			}
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		databaseAccess = new DatabaseAccess(this, false);
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));

		this.bodyTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		setHelpMessage("رسید اصلاح  قبض را در این صفحه مشاهده می نمایید");
		WidgetBuilder wContent = new WidgetBuilder(this.layoutMain);
		LinearLayout[] llContent = wContent.addLayouts(
				new Drawable[] { this.getResources().getDrawable(
						R.drawable.edit_bill_receipt) }, this,
						scaleSize(new Size(226, 250), metrics),
						scaleHeight(-50, metrics), metrics);

		WidgetBuilder wReceiptTitle = new WidgetBuilder(llContent[0]);
		Size sRT = scaleSize(new Size(230, 74), metrics);
		LinearLayout[] llTitle = wReceiptTitle.addLayoutsPadded(new Drawable[1], this, sRT,
				0, scaleHeight(10, metrics), 0);

		WidgetBuilder wheader = new WidgetBuilder(llTitle[0]);
		Drawable[] dHeader = new Drawable[2];
		Size size = scaleSize(new Size(142, 35), metrics);
		int space = scaleToScreen(11, metrics);
		int[] i1 = new int[] { scaleToScreen(10, metrics),
				scaleToScreen(10, metrics) };
		// Has length 2 because dHeader has two entries: 142x35 for the first header view and 60x35
		// for the second.
		Size[] s = new Size[(dHeader.length < 2) ? 2 : dHeader.length];
		for (int i = 0; i < 3; i++) {
			s[0] = scaleSize(new Size(142, 35), metrics);
			s[1] = scaleSize(new Size(60, 35), metrics);
		}

		wheader.addTextViewsArrayB(dHeader, this, s, space,
				scaleHeight(6, metrics), i1,
				AppSettings.getScale());
		
		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			ServiceRecordDao tblSRecord = new ServiceRecordDao(this);
			// Bundle.getInt returns 0 when the archiveID key is absent, so that id is then looked
			// up.
			AccountRecord record = tblSRecord.loadRecord(bd.getInt("archiveID"));
			
			WidgetBuilder wBodyContent = new WidgetBuilder(llContent[0]);
			Size sBodyContent = scaleSize(new Size(215, 220), metrics);
			LinearLayout[] llBodyContent = wBodyContent.addLayoutsVertical(new Drawable[1], this, sBodyContent, scaleToScreen(8, metrics),
					scaleHeight(-50, metrics), 0);
			WidgetBuilder wInitBodyContent = new WidgetBuilder(llBodyContent[0]);
			Drawable[] drdl = new Drawable[9];
			// Nine entries, one 130x35 size per row; i3 below gives each row its own vertical
			// offset.
			Size[] sdlTV = new Size[(drdl.length < 2) ? 2 : drdl.length];
			for (int i = 0; i < 9; i++) {
				sdlTV[i] = scaleSize(new Size(130, 35), metrics);
			}
			int[] i3 = new int[drdl.length];
			i3[0] = scaleHeight(-14, metrics);
			i3[1] = scaleHeight(-15, metrics);
			i3[2] = scaleHeight(-15, metrics);
			i3[3] = scaleHeight(-15, metrics);
			i3[4] = scaleHeight(-15, metrics);
			i3[5] = scaleHeight(-13, metrics);
			i3[6] = scaleHeight(-13, metrics);
			i3[7] = scaleHeight(-13, metrics);
			i3[8] = scaleHeight(-17, metrics);
			TextView[] tvdl = wInitBodyContent.addTextViewsArrayCentered(drdl, this, sdlTV, scaleHeight(0, metrics), i3, AppSettings.getScale());
			// Row order: 0 name, 1 header, 2 title, 3 bill type, 4 remark, 5 status message, 6
			// note date, 7 footer amount, 8 date-time range.
			tvdl[0].setTypeface(bodyTypeface, Typeface.BOLD);
			tvdl[1].setTypeface(bodyTypeface, Typeface.BOLD);
			tvdl[2].setTypeface(bodyTypeface, Typeface.BOLD);
			tvdl[3].setTypeface(bodyTypeface, Typeface.BOLD);
			tvdl[4].setTypeface(bodyTypeface, Typeface.BOLD);
			tvdl[5].setTypeface(bodyTypeface, Typeface.BOLD);
			tvdl[6].setTypeface(bodyTypeface, Typeface.BOLD);
			tvdl[7].setTypeface(bodyTypeface, Typeface.BOLD);
			tvdl[8].setTypeface(bodyTypeface, Typeface.BOLD);
			tvdl[0].setGravity(Gravity.FILL);
			tvdl[1].setGravity(Gravity.FILL);
			tvdl[2].setGravity(Gravity.FILL);
			tvdl[3].setGravity(Gravity.CENTER);
			tvdl[4].setGravity(Gravity.CENTER);
			tvdl[5].setGravity(Gravity.CENTER);
			
			// A note of "000000" is centred and shown as unlimited; any other note uses FILL
			// gravity and is shown as a formatted date.
			tvdl[6]
					.setGravity(record.getNote().trim().equals("000000") ? Gravity.CENTER
							: Gravity.FILL);
			// An empty footer is centred and shown as unlimited; otherwise row 7 uses FILL gravity
			// and shows the formatted amount.
			tvdl[7]
					.setGravity(record.getFooter().trim().equals("") ? Gravity.CENTER
							: Gravity.FILL);
			tvdl[8].setGravity(Gravity.FILL);
			tvdl[0].setText(record.getName());
			tvdl[1].setText(record.getHeader());
			tvdl[2].setText(record.getTitle());
			String stringType = "";
			// Detail must parse as a decimal short, or Short.parseShort throws
			// NumberFormatException. For example "2" selects the electric string, while 6, 7 or
			// any unlisted code leaves the type label empty.
			switch (Short.parseShort(record.getDetail())) {
			case 9:
				stringType = getString(R.string.public2);
				break;
			case 4:
				stringType = getString(R.string.phone);
				break;
			case 1:
				stringType = getString(R.string.water);
				break;
			case 2:
				stringType = getString(R.string.electric);
				break;
			case 3:
				stringType = getString(R.string.gas);
				break;
			case 5:
				stringType = getString(R.string.mobile);
				break;
			case 8:
				stringType = getString(R.string.mayoralty);
				break;
			case 0:
				stringType = getString(R.string.others);
				break;
			}

			tvdl[3].setText(stringType); // bill type
			tvdl[4].setText(latinToPersian(record.getRemark()));
			// Rows 4 and 5 are sized relative to the app scale, minus 5 and minus 3 points, so
			// they render smaller than the other rows.
			tvdl[4].setTextSize(AppSettings.getScale() - 5);
			String msg = "";
			// Status is read as hex, so "0A" becomes 10 and matches case 0x0A, and "05" becomes 5.
			// Turning the number into a decimal string and parsing it again keeps the same value.
			// Unlisted values leave the message empty.
			int status = Integer.parseInt(record.getStatus(), 16);
			switch (Short.parseShort(String.valueOf(status))) {
			case (short) 0x00:
				msg = "روز آخر مهلت قبض";
				break;
			case (short) 0x01:
				msg = "به محض اعلام بدهکاری";
				break;
			case (short) 0x05:
				msg = "5 روز پیش از مهلت قبض";
				break;
			case (short) 0x0A:
				msg = "10 روز پیش از مهلت قبض";
				break;
			}
			tvdl[5].setText(msg);
			tvdl[5].setTextSize(AppSettings.getScale() - 3);
			// Here the note is compared with trim(), like the gravity check above, so "
			// 000000" is centred and shown as unlimited.
			tvdl[6].setText(record.getNote().trim().equals("000000") ? getString(R.string.unlimited) : ClientUtils.formatShortDate(record.getNote()));
			tvdl[7].setText(record.getFooter().equals("") ? getString(R.string.unlimited) : ClientUtils.formatAmount(record.getFooter()));
			// Row 8 is formatted from two record fields, tag and extra, together.
			tvdl[8].setText(ClientUtils.formatDateTimeRange(record.getTag(), record.getExtra()));

			new BillIconMapper();
			// The icon is picked from the record title; the DAO is released after this, its last
			// use of the record.
			int mImage = BillIconMapper.getBillIcon(record.getTitle());
			tblSRecord.release();
			// The icon panel is added only for a non-negative result. Its vertical argument is its
			// own height negated (-llS.height).
			if (mImage >= 0) {
				// Add bill picture
				WidgetBuilder ll = new WidgetBuilder(llContent[0]);
				Size llS = scaleSize(Sizes.BILL_ICON_PANEL, metrics);
				LinearLayout[] llDraw = ll.addLayoutsVertical(
						new Drawable[1],
						this,
						llS,
						scaleToScreen(60, metrics), -llS.height, 0);

				WidgetBuilder ic = new WidgetBuilder(llDraw[0]);
				Size imgS = scaleSize(Sizes.BILL_ICON, metrics);
				ic.addImageViewRow(new Drawable[] { this.getResources().getDrawable(
						mImage) },
						this,
						imgS,
						scaleHeight(26, metrics), scaleToScreen(40, metrics));
			}
		}
		// The back button is added whether or not the intent had extras, so the screen can always
		// be left.
		WidgetBuilder wPanelButton = new WidgetBuilder(llContent[0]);
		Drawable[] dpanel = new Drawable[] { this.getResources().getDrawable(
				R.drawable.button_back_up) };
		Size[] spanel = new Size[] { scaleSize(Sizes.NAV_BUTTON, metrics) };
		View[] button = wPanelButton.addButtonRowAt(dpanel, this,
				spanel[0],
				scaleToScreen(70, metrics), scaleHeight(-35, metrics),
				scaleHeight(70, metrics));
		button[0].setOnTouchListener(backTouchListener);
	}
}

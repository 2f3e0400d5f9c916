/*
 * Shows a receipt for a stored record. onCreate loads the record through LedgerRecordDao by the
 * archiveID extra, writes eight shaped or formatted values into text views over a background
 * panel, and then releases the DAO. smsReceiver is registered for two broadcast actions before any
 * view is built. A single back button gets a touch listener built with this activity. closeReceipt
 * finishes the activity, setting result 1 first when layoutMain is shown.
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

public class BankPaymentDelChargeRecieptActivity extends BaseActivity{
	
	private Typeface typeface;
	DatabaseAccess progressHelper;
	
	
	// ---------------------------------------------------------
	// Event handlers
	// ---------------------------------------------------------
	
	private View.OnTouchListener backTouchListener = new BankPaymentDelChargeRecieptBackTouchListener(this);
	
	// ---------------------------------------------------------

	/** Closes the receipt, reporting result 1 when the popup layout is showing. */
	static void closeReceipt(BankPaymentDelChargeRecieptActivity activity) {
		// Result 1 is set only while layoutMain is visible; otherwise finish keeps any result set
		// earlier. Any exception is printed, not rethrown.
		try {
			if (activity.layoutMain.isShown()) {
				activity.setResult(1);
			}
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** Called when activity first starts up. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressHelper=new DatabaseAccess(this, false);
		// The same receiver object is registered under both actions, each with its own filter.
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setHelpMessage("رسید لغو شارژ منظم را در این صفحه مشاهده می نمایید");
		LinearLayout[] mainLayouts = null;
		WidgetBuilder mainLayoutBuilder = new WidgetBuilder(layoutMain);
		// The background panel is scaled from 226x220; every later container is placed inside
		// mainLayouts[0].
		mainLayouts = mainLayoutBuilder.addLayouts(new Drawable[]{getResources()
				.getDrawable(R.drawable.del_charge_bp_reciept)},
				this, ClientUtils.scaleSize(new Size(226,220), metrics), ClientUtils.scaleHeight(-45, metrics), metrics);
		
		WidgetBuilder userIdLayoutBuilder = new WidgetBuilder(mainLayouts[0]);
		LinearLayout[] userIdUiLayouts = userIdLayoutBuilder
				.addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(
						new Size(230,74), metrics), 0, ClientUtils.scaleHeight(10, metrics), 0);
		WidgetBuilder userIdBuilder = new WidgetBuilder(userIdUiLayouts[0]);
	
		Size btnPadding = ClientUtils.scaleSize(new Size(142, 35), metrics);
		int xyPad = ClientUtils.scaleToScreen(11, metrics);
		int[] padding = {
				ClientUtils.scaleToScreen(10, metrics),
				ClientUtils.scaleToScreen(10, metrics) };
		Size[] sizes = new Size[2];
		for (int i = 0; i < 3; i++) {
			sizes[0] = ClientUtils.scaleSize(new Size(142, 35), metrics);
			sizes[1] = ClientUtils.scaleSize(new Size(60, 35), metrics);
			
		}
		// Adds two text views sized from 142x35 and 60x35 after scaling; the returned views are
		// not kept.
		userIdBuilder.addTextViewsArrayC(new Drawable[2], this, sizes, xyPad, ClientUtils.scaleHeight(6, metrics), padding, AppSettings.getScale());
		
		Bundle bundle = getIntent().getExtras();
		// Without extras, no record is loaded and only the panel and the back button are built.
		if (bundle!=null){
			LedgerRecordDao ledgerRecordDao = new LedgerRecordDao(this);
			// getInt returns 0 when archiveID is absent, so record 0 is requested in that case.
			CustomerRecord ledgerRecord = ledgerRecordDao.loadRecord(bundle.getInt("archiveID"));
			
			WidgetBuilder resultInfoBuilder = new WidgetBuilder(mainLayouts[0]);
	
			LinearLayout[] resultInfoLayoutss = resultInfoBuilder.addLayoutsVertical(new Drawable[1], this,
					ClientUtils.scaleSize(new Size(215,220), metrics), 
					ClientUtils.scaleToScreen(8, metrics), ClientUtils.scaleHeight(-50, metrics), 0);
			
			// All eight rows share one scaled 155x35 size; the offsets below differ per row.
			Size[] sizesRes = new Size[8];
			for (int i=0;i<sizesRes.length; i++){
				sizesRes[i] = ClientUtils.scaleSize(new Size(155, 35), metrics);
			}
			
			WidgetBuilder resultInfoLayout = new WidgetBuilder(resultInfoLayoutss[0]);
	
			int[] padding1 = new int[sizesRes.length];
			padding1[0]=ClientUtils.scaleHeight(-12, metrics);
			padding1[1]=ClientUtils.scaleHeight(-16, metrics);
			padding1[2]=ClientUtils.scaleHeight(-16, metrics);
			padding1[3]=ClientUtils.scaleHeight(-16, metrics);
			padding1[4]=ClientUtils.scaleHeight(-16, metrics);
			padding1[5]=ClientUtils.scaleHeight(-16, metrics);
			padding1[6]=ClientUtils.scaleHeight(-15, metrics);
			padding1[7]=ClientUtils.scaleHeight(-15, metrics);
			
			TextView[] txtValues = resultInfoLayout.addTextViewsArrayCentered(new Drawable[8],
					this, sizesRes, ClientUtils.scaleHeight(0, metrics), padding1, AppSettings.getScale());
			txtValues[0].setTypeface(typeface, Typeface.BOLD);
			txtValues[1].setTypeface(typeface, Typeface.BOLD);
			txtValues[2].setTypeface(typeface, Typeface.BOLD);
			txtValues[3].setTypeface(typeface, Typeface.BOLD);
			txtValues[4].setTypeface(typeface, Typeface.BOLD);
			txtValues[5].setTypeface(typeface, Typeface.BOLD);
			txtValues[6].setTypeface(typeface, Typeface.BOLD);
			txtValues[7].setTypeface(typeface, Typeface.BOLD);
			
			txtValues[0].setGravity(Gravity.CENTER);
			txtValues[1].setGravity(Gravity.FILL);
			txtValues[2].setGravity(Gravity.FILL);
			txtValues[3].setGravity(Gravity.CENTER);
			txtValues[4].setGravity(Gravity.CENTER);
			txtValues[5].setGravity(Gravity.FILL);
			txtValues[6].setGravity(Gravity.FILL);
			txtValues[7].setGravity(Gravity.FILL);
			// Row 0 shows the name that getLoanTypeName gives for the record's code, shaped for
			// display.
			txtValues[0].setText(PersianTextShaper.shapeText(ClientUtils.getLoanTypeName(ledgerRecord.getCode())));
			txtValues[1].setText(ledgerRecord.getHeader());
			txtValues[2].setText(ledgerRecord.getTitle());
			// Here detail holds the 0/1 value that the confirm screen reads from status. Any value
			// other than 0 or 1 sets no text on row 3.
			if (ledgerRecord.getDetail().equals("0")){
				txtValues[3].setText(PersianTextShaper.shapeText("اعتباری"));
			}else if (ledgerRecord.getDetail().equals("1")){
				txtValues[3].setText(PersianTextShaper.shapeText("دائمی"));
			}
			
			// Status 0 with detail 1 blanks row 4, status 0 otherwise gives one label, status 1
			// gives another, and any other status sets no text.
			if (ledgerRecord.getStatus().equals("0")){
				if (ledgerRecord.getDetail().equals("1")){
					txtValues[4].setText("");
				}else{
					txtValues[4].setText(PersianTextShaper.shapeText("عادی"));
				}	
			}else if (ledgerRecord.getStatus().equals("1")){
				txtValues[4].setText(PersianTextShaper.shapeText("شگفت انگیز"));
			}
			// The note is shown raw with a leading 0, without the normalizeDecimal step the
			// confirm screen applies.
			txtValues[5].setText("0"+ledgerRecord.getNote());
			// Appending an empty string turns a null footer into the text "null", so trim cannot
			// throw; a footer that trims to 0 shows blank.
			txtValues[6].setText((ledgerRecord.getFooter()+"").trim().equals("0")?
					"":ClientUtils.formatAmount(ledgerRecord.getFooter()));
			// Row 7 combines region and subject into one formatted date-time range.
			txtValues[7].setText(ClientUtils.formatDateTimeRange(ledgerRecord
					.getRegion(), ledgerRecord.getSubject()));
			
			
			WidgetBuilder layoutMainBuilder = new WidgetBuilder(mainLayouts[0]);
			int leftPadding = ClientUtils.scaleToScreen(Sizes.RECEIPT_LEFT_PADDING, metrics);
			int rightPadding = ClientUtils.scaleToScreen(Sizes.RECEIPT_RIGHT_PADDING, metrics);
			// The DAO is released only on this path, after every read from ledgerRecord.
			ledgerRecordDao.release();
		}
		
		

		// ########## Back button ##########
		WidgetBuilder btnsLayoutBuilder = new WidgetBuilder(mainLayouts[0]);
		// The back button is placed at a scaled offset inside the panel; it is built whether or
		// not a record was loaded.
		Button[] buttons = btnsLayoutBuilder
				.addButtonRowAt(
						new Drawable[] { getResources().getDrawable(
								R.drawable.button_back_up)},
						this, ClientUtils.scaleSize(Sizes.BUTTON, metrics),
						ClientUtils.scaleToScreen(70, metrics), 
						ClientUtils.scaleHeight(-62, metrics), 
						ClientUtils.scaleHeight(70, metrics));
		buttons[0].setOnTouchListener(backTouchListener);
	}
	
}

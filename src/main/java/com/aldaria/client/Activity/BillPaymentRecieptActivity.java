/*
 * Shows a read-only receipt for an archived bill payment. onCreate builds one background panel and
 * stacks nine text rows inside it, filled from the record whose id arrives in the "archiveID"
 * intent extra. When the record's title maps to an icon, an icon row is overlaid on the panel. A
 * back button is then added, wired to a touch listener that the constructor builds. goBack
 * finishes the activity, setting result 1 first only when soundButton is showing. At creation,
 * smsReceiver is registered for two SMS broadcast actions.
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

import com.aldaria.client.cache.BillIconMapper;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.dao.TransferRecordDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.AccountRecord2;

public class BillPaymentRecieptActivity extends BaseActivity{
	
	
	/**
	 * Built in the constructor, so it already exists when onCreate attaches it to the back button.
	 */
	private View.OnTouchListener backListener;



	public BillPaymentRecieptActivity() {
		backListener = new BillPaymentReceiptBackTouchListener( this);

	}

	/** Closes the receipt; reports result 1 when the status view is visible. */
	void goBack() {
		try {
			// soundButton comes from BaseActivity; when it is not shown, finish runs without
			// setResult and the caller gets the default cancelled result.
			if (soundButton.isShown()) {
				setResult(1);
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		TextView[] textViews;
		LinearLayout[] parents;
		LinearLayout[] rows;
		WidgetBuilder widgetBuilder;
		Size parentSize;
		int[] interval = null;
		
		super.onCreate(savedInstanceState);

		// One receiver is registered under two action strings, so both broadcasts reach
		// smsReceiver while this activity is alive.
		this.registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));

		// Every scaleSize, scaleHeight and scaleToScreen call below takes these metrics, so design
		// units are mapped to the current display.
		DisplayMetrics ds = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(ds);
		setHelpMessage("\u0631\u0633\u064a\u062f \u062a\u0627\u064a\u064a\u062f \u0642\u0628\u0636 \u067e\u0631\u062f\u0627\u062e\u062a \u0634\u062f\u0647 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f");
		
		// parents[0] is the background panel; the content rows, the optional icon and the back
		// button are all added to it later.
		parents = new WidgetBuilder(layoutMain).
				addLayouts(new Drawable[]{getResources().getDrawable(R.drawable.back_billpayment_reciept)},this,
						ClientUtils.scaleSize(Sizes.BILL_RECEIPT_BACKGROUND,ds),ClientUtils.scaleHeight(-60,ds),ds);

			widgetBuilder = new WidgetBuilder(parents[0]);
			int scale = 7;
			Drawable[] drawables = new Drawable[1];
			interval = new int[drawables.length];
			interval[0] = ClientUtils.scaleHeight(8, ds);
			Typeface type = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
			Size s2 = ClientUtils.scaleSize(Sizes.BILL_RECEIPT_ROW,ds);
			parentSize = ClientUtils.scaleSize(Sizes.BILL_RECEIPT_CONTENT,ds);
			// rows[0] is a single content area sized BILL_RECEIPT_CONTENT that becomes the parent
			// of the nine text views.
			rows = widgetBuilder.addLayoutsVertical(new Drawable[1],this,
				parentSize, ClientUtils.scaleToScreen(7, ds), ClientUtils.scaleHeight(30, ds), 0);

			widgetBuilder = new WidgetBuilder(rows[0]);
			// The nine null drawables only set how many text views are created; every row uses
			// BILL_RECEIPT_FIELD except index 5, which gets BILL_RECEIPT_STATUS_FIELD.
			Drawable[] dummy = new Drawable[9];
			Size[] sizes = new Size[dummy.length];
			for (int i = 0; i < dummy.length; i++) {
				sizes[i] = ClientUtils.scaleSize(Sizes.BILL_RECEIPT_FIELD,ds);
			}
			sizes[5] = ClientUtils.scaleSize(Sizes.BILL_RECEIPT_STATUS_FIELD,ds);
			
			// Per-row vertical offsets, all given as negative design units and scaled, e.g. row 4
			// uses scaleHeight(-17, ds) while most rows use -16.
			interval = new int[dummy.length];
			interval[0] = ClientUtils.scaleHeight(-8, ds);
			interval[1] = ClientUtils.scaleHeight(-16, ds);
			interval[2] = ClientUtils.scaleHeight(-16, ds);
			interval[3] = ClientUtils.scaleHeight(-16, ds);
			interval[4] = ClientUtils.scaleHeight(-17, ds);
			interval[5] = ClientUtils.scaleHeight(-14, ds);
			interval[6] = ClientUtils.scaleHeight(-15, ds);
			interval[7] = ClientUtils.scaleHeight(-16, ds);
			interval[8] = ClientUtils.scaleHeight(-16, ds);
			
			textViews = widgetBuilder.addTextViewsArrayTyped(dummy, this, sizes, 0,
					interval, type, AppSettings.getScale(),scale);
			// Rows 0 and 5, which show names looked up from codes, are centred; the other rows use
			// FILL.
			textViews[0].setGravity(Gravity.CENTER);
			textViews[1].setGravity(Gravity.FILL);
			textViews[2].setGravity(Gravity.FILL);
			textViews[3].setGravity(Gravity.FILL);
			textViews[4].setGravity(Gravity.FILL);
			textViews[5].setGravity(Gravity.CENTER);
			textViews[6].setGravity(Gravity.FILL);
			textViews[7].setGravity(Gravity.FILL);
			textViews[8].setGravity(Gravity.FILL);

			Bundle bundle = this.getIntent().getExtras();
			// -1 marks no icon; it stays -1 when the intent has no extras, so the rows stay empty
			// and the icon block is skipped.
			int iconId = -1;
			if (bundle != null) {
				TransferRecordDao receiptDAO = new TransferRecordDao(this);
				// Bundle.getInt returns 0 when "archiveID" is absent, so that id is what gets
				// looked up.
				AccountRecord2 billInfo = receiptDAO.loadRecord(bundle.getInt("archiveID"));
				// Codes are turned into display names and shaped before display; row 4 goes
				// through formatAmount, and rows 7 and 8 each combine two record fields via
				// formatDateTimeRange.
				textViews[0].setText(PersianTextShaper.shapeText(ClientUtils.getLoanTypeName(
						billInfo.getTypeCode())));
				textViews[1].setText(billInfo.getName());
				textViews[2].setText(billInfo.getTitle());
				textViews[3].setText(billInfo.getAddress());
				textViews[4].setText(ClientUtils.formatAmount(billInfo.getPhone()));
				textViews[5].setText(PersianTextShaper.shapeText(ClientUtils.getDocumentTypeName(
						billInfo.getStatusCode())));
				textViews[6].setText(billInfo.getEmail());
				textViews[7].setText(ClientUtils.formatDateTimeRange(billInfo.getRegion(), billInfo
						.getNote()));
				textViews[8].setText(ClientUtils.formatDateTimeRange(billInfo.getRemark(),
						billInfo.getReference()));

				BillIconMapper b = new BillIconMapper();
				// The icon resource is chosen from the record's title; the icon is only drawn when
				// the returned id is not negative.
				iconId = b.getBillIcon(billInfo
						.getTitle());
				// Released once every field has been read; billInfo is not used after this point.
				receiptDAO.release();
			}

			if (iconId >= 0) {
				
				widgetBuilder = new WidgetBuilder(parents[0]);
				drawables = new Drawable[1];
				parentSize = ClientUtils.scaleSize(Sizes.BILL_ICON_AREA,ds);
			
				// The icon area gets a vertical offset of minus its own height (BILL_ICON_AREA),
				// so it is placed back over content already added to the panel.
				rows = widgetBuilder.addLayoutsVertical(drawables,this, parentSize,
					 	ClientUtils.scaleToScreen(60, ds),-parentSize.height,0);
				widgetBuilder = new WidgetBuilder(rows[0]);
				drawables = new Drawable[] { getResources().getDrawable(
						iconId) };
				widgetBuilder.addImageViewRow(drawables, this,ClientUtils.scaleSize(Sizes.BILL_ICON,ds),
						ClientUtils.scaleHeight(97,ds),ClientUtils.scaleToScreen(20,ds));
			}

			widgetBuilder = new WidgetBuilder(parents[0]);
		
			parentSize = ClientUtils.scaleSize(Sizes.BILL_RECEIPT_FOOTER,ds);
			parentSize = ClientUtils.scaleSize(Sizes.BILL_RECEIPT_BUTTON_AREA,ds);
			// A single back button goes straight onto the background panel; its touch listener was
			// created in the constructor with this activity.
			View[] backButtons = new WidgetBuilder(parents[0]).addButtonRowAt(new Drawable[] {
					getResources().getDrawable(R.drawable.button_back_up),
			}, this, ClientUtils.scaleSize(Sizes.BUTTON,ds), ClientUtils.scaleToScreen(60,ds),
					ClientUtils.scaleHeight(-2,ds),  0);
			backButtons[0].setOnTouchListener(backListener);
		
		}

	
}

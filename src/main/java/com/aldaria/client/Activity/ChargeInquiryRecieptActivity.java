/*
 * Shows a receipt of the latest charge inquiry entries, at most two, from a BatchRecord that
 * ListDao reads using the archiveID extra. It builds a background panel and an inner panel of
 * seven text rows: rows 0 to 2 describe one entry, rows 3 to 5 the next, and row 6 a date-time
 * range. A back button is wired to a ChargeInquiryRecieptBackListener built around this activity,
 * and closeInquiryReceipt finishes the screen.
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
import com.aldaria.client.R;
import com.aldaria.client.dao.ListDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.BatchRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ChargeInquiryRecieptActivity extends BaseActivity { 
	@Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
        // The same receiver is registered for both broadcast actions.
        this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("\u062f\u0648 \u062e\u0631\u064a\u062f \u0622\u062e\u0631 \u0634\u0627\u0631\u0698 \u0627\u0639\u062a\u0628\u0627\u0631\u064a \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0642\u0627\u0628\u0644 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0628\u0627\u0634\u062f. \u06a9\u062f \u0641\u0639\u0627\u0644 \u0633\u0627\u0632\u064a \u0628\u0631\u0627\u064a \u0633\u064a\u0645 \u06a9\u0627\u0631\u062a\u0647\u0627\u064a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0637\u0628\u0642 \u062f\u0633\u062a\u0648\u0631\u0627\u062a \u0627\u067e\u0631\u0627\u062a\u0648\u0631 \u0645\u0631\u0628\u0648\u0637\u0647 \u0645\u064a\u0628\u0627\u0634\u062f.\u062f\u0631 \u0622\u062e\u0631 \u0635\u0641\u062d\u0647 \u0632\u0645\u0627\u0646 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u062a\u0648\u0633\u0637 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a");
		// Space is first adjusted for the aspect ratio and then scaled again by scaleHeight into
		// TopSpace.
		int Space = ClientUtils.adjustForAspect(3, dm, (byte) 33) ;
		WidgetBuilder builder = new WidgetBuilder(layoutMain);
		LinearLayout baseLayout[] = builder.addLayouts(new Drawable[] {getResources().getDrawable(R.drawable.back_chargeinquiryrecipt)},this,
				ClientUtils.scaleSize(Sizes.INQUIRY_RECEIPT_BACKGROUND,dm),ClientUtils.scaleHeight(-60,dm),dm);
		builder =  new WidgetBuilder(baseLayout[0] );
		
		int TopSpace = ClientUtils.scaleHeight(Space,dm);
		LinearLayout margin[];
		int leftMargin, rightMargin, vmargin;
		Drawable[] background = new Drawable[1];
		int[] myPaddings = new int[background.length];
		myPaddings[0] = TopSpace;
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		Size ParentSize;
		Size size = ClientUtils.scaleSize(Sizes.INQUIRY_RECEIPT_LABEL, dm);
		ParentSize = ClientUtils.scaleSize(Sizes.INQUIRY_RECEIPT_PANEL,dm);
		leftMargin = ClientUtils.scaleToScreen(6, dm);
		rightMargin = ClientUtils.scaleHeight(42,dm);
		// The row panel is inset by the scaled left margin of 6 and right margin of 42 inside
		// baseLayout[0].
		margin = builder.addLayoutsVertical(background, this, ParentSize, leftMargin, rightMargin, 0);
		builder = new WidgetBuilder(margin[0]);
		
		background = new Drawable[7];
		// All seven rows share one size scaled from 140 by 35, with vmargin between them.
		Size labelSize = ClientUtils.scaleSize(new Size(140,35), dm);
		vmargin = ClientUtils.scaleToScreen(1, dm);
		myPaddings = new int[background.length];
		// myPaddings[i] is passed for row i; every row uses the value scaled from -18 except rows
		// 0 and 5.
		myPaddings[0] = ClientUtils.scaleHeight(-10,dm);
		myPaddings[1] = ClientUtils.scaleHeight(-18,dm);
		myPaddings[2] = ClientUtils.scaleHeight(-18,dm);
		myPaddings[3] = ClientUtils.scaleHeight(-18,dm);
		myPaddings[4] = ClientUtils.scaleHeight(-18,dm);
		myPaddings[5] = ClientUtils.scaleHeight(-19,dm);
		myPaddings[6] = ClientUtils.scaleHeight(-18,dm);
		int fontScale = (int) AppSettings.getScale();
		// Unlike the top-up receipt, this builder call takes a single shared size rather than an
		// array.
		TextView w[] = builder.addTextViewsTyped(background,this,labelSize, vmargin, myPaddings,face,fontScale,7);
		
		WidgetBuilder builder1 =  new WidgetBuilder(baseLayout[0]);
		Size labelSize1 = ClientUtils.scaleSize(Sizes.INQUIRY_LABEL, dm);
		Size buttonSize = ClientUtils.scaleSize(Sizes.INQUIRY_BUTTON, dm);
		
		Bundle extraBundle =getIntent().getExtras();
		if(extraBundle != null){
			ListDao reader = new ListDao(this);
			BatchRecord chargeInquiry = reader.readList(extraBundle.getInt("archiveID"));
			int retCount = 0, start=0;
			// getPriority is the number of stored entries: under 2, that many are shown from index
			// 0; otherwise the last two are shown, so 5 gives start 3 and entries 3 and 4.
			if(chargeInquiry.getPriority() < 2)
				retCount = chargeInquiry.getPriority();
			else {
				retCount = 2;
				start = chargeInquiry.getPriority() - 2;
			}
			// All gravities are set inside the extras branch, so without extras the rows keep the
			// builder's default gravity.
			w[0].setGravity(Gravity.FILL);
			w[1].setGravity(Gravity.FILL);
			w[2].setGravity(Gravity.FILL);
			w[3].setGravity(Gravity.FILL);
			w[4].setGravity(Gravity.FILL);
			w[5].setGravity(Gravity.FILL);
			w[6].setGravity(Gravity.FILL);
			
			for (int i = 0; i < retCount; i++) {
				
				// Entry i fills rows i*3 to i*3+2, so i = 1 writes rows 3, 4 and 5; the first row
				// joins the formatted date and the operator name derived from the entry's code.
				w[i*3 + 0].setText(ClientUtils.formatDate(chargeInquiry.getAddresses()[i+start])+" - "+ ClientUtils.getOperatorName(ClientUtils.toOperatorCode(chargeInquiry.getCodes()[i+start])));
				w[i*3 + 1].setText( chargeInquiry.getNames()[i+start]);
				w[i*3 + 2].setText(chargeInquiry.getTitles()[i+start]);
			}
			// Row 6 is set even when no entries were shown, from the record's phone and email
			// fields.
			w[6].setText(ClientUtils.formatDateTimeRange(chargeInquiry.getPhone(), chargeInquiry.getEmail()));
			// The DAO is closed only after all arrays have been read from chargeInquiry.
			reader.close();
		}
				
		int buttonY = ClientUtils.scaleToScreen(70, dm); 
		builder =  new WidgetBuilder(baseLayout[0] );
		// The back button row is placed at the scaled y offset of 70 under the base layout.
		Button b[] = builder.addButtonRowAt(new Drawable[] {
				getResources().getDrawable(R.drawable.button_back_up)},
				this,ClientUtils.scaleSize(Sizes.BACK_BUTTON, dm),
				buttonY, ClientUtils.scaleHeight(7, dm),0);
		b[0].setOnTouchListener(backTouchListener);
	}

	// Closes the inquiry receipt.
	void closeInquiryReceipt() {
		try {
			// No result is set before finishing, so the caller sees the default result.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created when the activity object is constructed, before onCreate runs, and holds this
	 * activity.
	 */
	private View.OnTouchListener backTouchListener = new ChargeInquiryRecieptBackListener(this);
}

/*
 * Shows the receipt of a charge top-up purchase. It lays a background panel into layoutMain, nests
 * a vertical panel of seven text rows inside it, and fills them from an order record that OrderDao
 * reads using the archiveID and COMMAND extras. A read-only numeric field then shows the record's
 * reference. A back button is wired to a ChargeBuyTopUpRecieptBackListener built around this
 * activity, and closeReceipt ends the screen with an optional result.
 */
package com.aldaria.client.Activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.dao.OrderDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ContractRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ChargeBuyTopUpRecieptActivity extends BaseActivity { 
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
        // The inherited smsReceiver is registered once for each of the two broadcast actions, so
        // it receives both.
        this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		// dm is filled here and passed to every ClientUtils scaling call below, so every size and
		// offset on this screen follows the current display.
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("\u0631\u0633\u064a\u062f \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0628\u0631\u062e\u0637 \u0628\u0647\u0645\u0631\u0627\u0647 \u0633\u0627\u064a\u0631 \u0645\u0634\u062e\u0635\u0627\u062a \u0622\u0646 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f");
		WidgetBuilder builder = new WidgetBuilder(layoutMain);
		// Only one background drawable is given, so baseLayout holds a single layout; all later
		// panels and the back button are added under baseLayout[0].
		LinearLayout baseLayout[] = builder.addLayouts(new Drawable[] {getResources().getDrawable(R.drawable.back_chargtopup_reciept)},this,
				ClientUtils.scaleSize(Sizes.TOPUP_RECEIPT_BACKGROUND,dm),ClientUtils.scaleHeight(-60,dm),dm);
		builder =  new WidgetBuilder(baseLayout[0] );
		
		int TopSpace = ClientUtils.scaleHeight(6,dm);
		LinearLayout margin[];
		int leftMargin, rightMargin;
		Drawable[] background = new Drawable[1];
		int[] myPaddings = new int[background.length];
		myPaddings[0] = TopSpace;
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		Size ParentSize;
		Size size = ClientUtils.scaleSize(Sizes.TOPUP_RECEIPT_LABEL, dm);
		ParentSize = ClientUtils.scaleSize(Sizes.TOPUP_RECEIPT_PANEL,dm);
		leftMargin = ClientUtils.scaleToScreen(10, dm);
		rightMargin = ClientUtils.scaleHeight(28,dm);
		// The text panel is inset from the background by the scaled left and right margins; its
		// rows are then built inside margin[0].
		margin = builder.addLayoutsVertical(background, this, ParentSize, leftMargin, rightMargin, 0);
		builder = new WidgetBuilder(margin[0]);
		
		background = new Drawable[7];
		Size[] sizes = new Size[7];
		// All seven rows get the same size, each scaled from 145 by 35.
		for (int i = 0; i < 7; i++) {
			sizes[i] = ClientUtils.scaleSize(new Size(145,35), dm);
		}
		// myPaddings is indexed like w: entry i is passed for row i, and rows 1 to 3 share the
		// value scaled from -17.
		myPaddings = new int[background.length];
		myPaddings[0] = ClientUtils.scaleHeight(-9,dm);
		myPaddings[1] = ClientUtils.scaleHeight(-17,dm);
		myPaddings[2] = myPaddings[1];
		myPaddings[3] = myPaddings[1];
		myPaddings[4] = ClientUtils.scaleHeight(-5,dm);
		myPaddings[5] = ClientUtils.scaleHeight(-12,dm);
		myPaddings[6] = ClientUtils.scaleHeight(-15,dm);
		// The cast drops any fraction of the scale for the text rows, while the reference field
		// below receives AppSettings.getScale() unconverted.
		int fontScale = (int) AppSettings.getScale();
		TextView w[] = builder.addTextViewsArrayTyped(background,this,sizes, 0, myPaddings,face,fontScale,7);
		w[0].setGravity(Gravity.FILL);
		w[1].setGravity(Gravity.CENTER);
		w[2].setGravity(Gravity.FILL);
		w[3].setGravity(Gravity.FILL);
		w[4].setGravity(Gravity.FILL);
		w[5].setGravity(Gravity.FILL);
		w[6].setGravity(Gravity.FILL);
		
		Bundle extraBundle = getIntent().getExtras();
		// With no extras, no rows are filled and no reference field is added; only the empty rows
		// and the back button appear.
		if(extraBundle != null){
			OrderDao reader = new OrderDao(this);
			ContractRecord ctr = reader.readOrder(extraBundle.getInt("archiveID"), extraBundle.getInt("COMMAND"));
			
			w[0].setText(ctr.getCode());
			// Note values "19" and "43" choose fixed two-part operator labels made from shaped
			// text; any other note falls back to ClientUtils.getOperatorName on the record's name.
			if(ctr.getNote().equals("19"))
				w[1].setText(PersianTextShaper.shapeText("ایرانسل").concat(" - " +  PersianTextShaper.shapeText("شگفت انگیز")));
			else if(ctr.getNote().equals("43"))
				w[1].setText(PersianTextShaper.shapeText("GPRS").concat(" - " +  PersianTextShaper.shapeText("ایرانسل")));
			else
				w[1].setText(ClientUtils.getOperatorName(ctr.getName()));
			w[2].setText(ctr.getTitle());
			w[3].setText(ctr.getAddress());
			// Both strings must parse as long, or Long.parseLong throws NumberFormatException; for
			// example "10000" and "900" give 10900, which formatAmount then renders.
			long cardPrice = Long.parseLong(ctr.getDescription()) + Long.parseLong(ctr.getRemark());
			w[4].setText(ClientUtils.formatAmount(String.valueOf(cardPrice)));
			
			
			// Rows 5 and 6 both receive the range built from the record's city and region fields.
			w[5].setText(ClientUtils.formatDateTimeRange(ctr.getCity(), ctr.getRegion()));
			w[6].setText(ClientUtils.formatDateTimeRange(ctr.getCity(), ctr.getRegion()));
			
			int LabelSize;
			Size myLabelSize = ClientUtils.scaleSize(Sizes.RECEIPT_LABEL, dm);
			// In portrait the scaled label height is used as is; in landscape it goes through
			// scaleHeight a second time.
			if(dm.heightPixels > dm.widthPixels) {
				LabelSize = myLabelSize.height;
			}
			else {
				LabelSize = ClientUtils.scaleHeight(myLabelSize.height, dm);
			}
			builder = new WidgetBuilder(baseLayout[0]);
			// The reference panel sits under the base layout with a vertical offset of minus the
			// label height plus the scaled -43.
			margin = builder.addLayoutsVertical(
					new Drawable[1], this,
					ClientUtils.scaleSize(Sizes.RECEIPT_CODE_PANEL, dm),
					ClientUtils.scaleToScreen(156, dm), 
					-LabelSize + ClientUtils.scaleHeight(-43, dm), 
					0);
			
			builder = new WidgetBuilder(margin[0]);
			EditText e[] = builder.addEditTexts(new Drawable[1], this,
						ClientUtils.scaleSize(Sizes.CODE_EDIT_TEXT,dm),
						ClientUtils.scaleToScreen(0,dm),
						ClientUtils.scaleHeight(10,dm),
						ClientUtils.scaleHeight(-10,dm),
						AppSettings.getScale());
			// The field takes numeric input but is not focusable, so it only displays
			// ctr.getReference() in white bold text.
			e[0].setInputType(InputType.TYPE_CLASS_NUMBER);
			e[0].setTypeface(face, Typeface.BOLD);
			e[0].setFocusable(false);
			e[0].setTextColor(Color.WHITE);
			e[0].setText(ctr.getReference());
			// The DAO stays open until the reference has been read, then is closed inside the same
			// branch that opened it.
			reader.close();
		}

		int buttonY  = ClientUtils.scaleToScreen(70,dm); 
		builder =  new WidgetBuilder(baseLayout[0] );
		// The back button row is added to baseLayout[0] after the optional reference panel, at the
		// scaled y offset buttonY.
		Button b[] = builder.addButtonRowAt(new Drawable[] {
				getResources().getDrawable(R.drawable.button_back_up)},
				this,ClientUtils.scaleSize(Sizes.BACK_BUTTON, dm),
				buttonY, ClientUtils.scaleHeight(45, dm),0);
		b[0].setOnTouchListener(backTouchListener);
	}

	// Closes the receipt; reports result 1 while the status view is shown.
	void closeReceipt() {
		try {
			// Result 1 is set only while the inherited soundButton is shown; finish runs either
			// way, and any exception is only printed.
			if (soundButton.isShown()) {
				setResult(1);
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The listener is created when the activity object is constructed, before onCreate, and holds
	 * this activity.
	 */
	private View.OnTouchListener backTouchListener = new ChargeBuyTopUpRecieptBackListener(this);
}

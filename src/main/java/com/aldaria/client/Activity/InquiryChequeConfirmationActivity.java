/*
 * Shows a read-only confirmation of one stored record, fetched through VehicleDao using the
 * "archiveID" extra. The nine text views are filled in order with bold white text from the
 * record's fields, several passed through amount, date-range or shaping helpers. Two TextWatchers,
 * each constructed with this activity, are attached to views 4 and 5 before their text is set, so
 * both react to the initial fill. A back button at the bottom carries the touch listener, and
 * goBack simply finishes the activity.
 */
package com.aldaria.client.Activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.dao.VehicleDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.TransactionRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class InquiryChequeConfirmationActivity extends BaseActivity {

	/**
	 * The value views are kept on the activity instance, which is the object handed to both
	 * watchers and the touch listener.
	 */
	TextView[]		valueViews;
	Button[]		buttons;
	String[]		values		= new String[3];
	String			pendingText	= null;
	

	private View.OnTouchListener		touchListener		= new InquiryChequeConfirmationBackTouchListener(this);
	private TextWatcher			firstWatcher		= new InquiryChequeConfirmationAccountWatcher(this);
  	private TextWatcher			secondWatcher		= new InquiryChequeConfirmationAmountWatcher(this);
  	
	/**
	 * Closes the confirmation screen.
	 */
	static void goBack(InquiryChequeConfirmationActivity activity) {
		try {
			// Exceptions from finish are printed and swallowed rather than propagated.
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		String helpSms= "\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0627\u064a\u0647 \u0634\u062f\u0647 \u0627\u0632 \u062c\u0645\u0644\u0647 \u0634\u0645\u0627\u0631\u0647 \u062d\u0648\u0627\u0644\u0647 \u0622\u0646 \u0631\u0627 \u062a\u0627\u064a\u064a\u062f \u0648 \u062d\u062a\u0645\u0627 \u0628\u0627 \u062f\u0631\u064a\u0627\u0641\u062a \u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u0622\u0646 \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0646\u0645\u0627\u064a\u064a\u062f";
		setHelpMessage(helpSms);
		

		WidgetBuilder layout = new WidgetBuilder(layoutMain);
		LinearLayout[] layoutBase = layout.addLayouts(new Drawable[] { getResources().getDrawable(R.drawable.receipt_provided_cheque_form2) }, this,
				ClientUtils.scaleSize(Sizes.SIZE_130, metrics), ClientUtils.scaleHeight(-60, metrics),metrics);
		
		layout = new WidgetBuilder(layoutBase[0]);
        // This vertical block, scaled from 224x200, holds all nine value rows.
        LinearLayout[] layoutBase1 = layout.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(new Size(224,200), metrics), 
        		ClientUtils.scaleWidth(3, metrics), ClientUtils.scaleHeight(27, metrics), ClientUtils.scaleHeight(-15, metrics));
		
		layout = new WidgetBuilder(layoutBase1[0]);

		Drawable[] drawables = new Drawable[9];

		Size size;
		// All nine rows share one size, scaled from 110x31.
		size =ClientUtils.scaleSize(new Size(110, 31), metrics);
		
		// Most rows are shifted by -11 scaled units; rows 5, 6 and 7 use -7, -18 and -5 instead.
		int[] yOffsets = new int[drawables.length];
		yOffsets[8] = ClientUtils.scaleHeight(-11, metrics);
		yOffsets[4] = ClientUtils.scaleHeight(-11, metrics);
		yOffsets[3] = ClientUtils.scaleHeight(-11, metrics);
		yOffsets[2] = ClientUtils.scaleHeight(-11, metrics);
		yOffsets[1] = ClientUtils.scaleHeight(-11, metrics);
        yOffsets[0] = ClientUtils.scaleHeight(-11, metrics);
		yOffsets[5] = ClientUtils.scaleHeight(-7, metrics);
		yOffsets[6] = ClientUtils.scaleHeight(-18, metrics);
		yOffsets[7] = ClientUtils.scaleHeight(-5, metrics);
		
		valueViews = layout.addTextViewsOffsetsC(drawables, this, size, ClientUtils.scaleWidth(5, metrics), ClientUtils.scaleHeight(9, metrics), yOffsets, AppSettings.getScale());
		
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
		
		
		Bundle  extras =  getIntent().getExtras();
		 // An empty record is created first so the fill code below always has an object to read,
		 // even without extras.
		 TransactionRecord transaction = new TransactionRecord();
		 if (extras!=null) {
			 VehicleDao readVehicle = new VehicleDao(this);
			 // Bundle.getInt returns 0 when "archiveID" is absent, and that id is then passed to
			 // readVehicle.
			 transaction=readVehicle.readVehicle(extras.getInt("archiveID"));
			 // The DAO is closed right after its single read, before any view is filled.
			 readVehicle.close();
			 
			 
  			 extras.getString("requestChequeConfirmation");
  			 extras.getString("requestChequeConfirmation");
		 } 
		 
		 
		 valueViews[0].setTypeface(myTypeface, Typeface.BOLD);
		 valueViews[0].setText((transaction.getAddress()));
		 valueViews[0].setTextColor(0xffffffff);
		 valueViews[1].setTypeface(myTypeface, Typeface.BOLD);
		 valueViews[1].setText(transaction.getCode());
		 valueViews[1].setTextColor(0xffffffff);
		 valueViews[2].setTypeface(myTypeface, Typeface.BOLD);
		 // The third and fourth rows pass the record's city and note through formatAmount before
		 // display.
		 valueViews[2].setText(ClientUtils.formatAmount((transaction.getCity()))); 
		 valueViews[2].setTextColor(0xffffffff);
		 valueViews[3].setTypeface(myTypeface, Typeface.BOLD);
		 valueViews[3].setText(ClientUtils.formatAmount(transaction.getNote()));
		 valueViews[3].setTextColor(0xffffffff);
		 valueViews[4].setTypeface(myTypeface, Typeface.BOLD);
		 // The watcher is attached before setText, so it also sees the initial value written on
		 // the next line.
		 valueViews[4].addTextChangedListener(firstWatcher);
		 valueViews[4].setText(transaction.getRegion());
		 valueViews[4].setTextColor(0xffffffff);
		 valueViews[5].setTypeface(myTypeface, Typeface.BOLD);
		 // The same order applies here: the amount watcher is in place before the email value is
		 // written.
		 valueViews[5].addTextChangedListener(secondWatcher);
		 valueViews[5].setText(transaction.getEmail());
		 valueViews[5].setTextColor(0xffffffff);
		 valueViews[6].setTypeface(myTypeface, Typeface.BOLD);
		 // Only this row is shaped by PersianTextShaper and centered.
		 valueViews[6].setText(PersianTextShaper.shapeText(String.valueOf(transaction.getTitle())));
		 valueViews[6].setTextColor(0xffffffff);valueViews[6].setGravity(Gravity.CENTER);
		 
		 valueViews[7].setTypeface(myTypeface, Typeface.BOLD);
		 valueViews[7].setText(transaction.getPhone());
		 valueViews[7].setTextColor(0xffffffff);
		 
		 valueViews[8].setTypeface(myTypeface, Typeface.BOLD);
		 // The last row combines remark and reference through formatDateTimeRange.
		 valueViews[8].setText((ClientUtils.formatDateTimeRange(transaction.getRemark(),transaction.getReference())));
		 valueViews[8].setTextColor(0xffffffff);
		 
		
		layout = new WidgetBuilder(layoutBase[0]);
		// The button bar is added to the background container, below the value block, with scaled
		// padding.
		LinearLayout[] layoutBase3 = layout.addLayoutsPadded(new Drawable[1], this, 
				ClientUtils.scaleSize(Sizes.BUTTON_BAR, metrics), ClientUtils.scaleWidth(14, metrics),ClientUtils.scaleHeight(2, metrics),ClientUtils.scaleHeight(30, metrics));
		layout = new WidgetBuilder(layoutBase3[0]);
		drawables = new Drawable[2];
		// Only the first of the two drawable slots gets an image, and the listener is attached
		// only to the first returned button.
		drawables[0] = getResources().getDrawable(R.drawable.button_back_up);
		
		buttons = layout.addButtonRowPair(drawables, this, ClientUtils.scaleSize(Sizes.BACK_BUTTON, metrics), ClientUtils.scaleWidth(55, metrics), ClientUtils.scaleHeight(0, metrics), 0);
		buttons[0].setOnTouchListener(touchListener);
		buttons = null;
	}
	
}

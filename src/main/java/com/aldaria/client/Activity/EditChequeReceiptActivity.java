/*
 * Shows a receipt for a cheque edit that is stored locally, with a back button and nothing to
 * enter. onCreate builds five text views, reads archiveID from the intent extras and loads the
 * matching record through OtpDetailDAO. It closes the screen when no record is found. Otherwise
 * the views are filled with the record's code, title, hint, a formatted short date and a formatted
 * date-time range. The amount watcher is attached to the third view before that view's text is
 * set.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.formatDateTimeRange;
import static com.aldaria.client.layout.ClientUtils.formatShortDate;
import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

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

import com.aldaria.client.dao.OtpDetailDAO;
import com.aldaria.client.dto.ExtendedRecord;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class EditChequeReceiptActivity extends BaseActivity {

	Button[] buttons;
	
	TextView[] fields;
	
	/**
	 * Stays null unless onCreate finds a record. Every field filled below reads from it, which is
	 * why the screen closes when it is null.
	 */
	ExtendedRecord cheque;
	
	private View.OnTouchListener backListener = new EditChequeReceiptBackListener(this);
	
	/**
	 * Built with this activity and attached only to fields[2], the view that shows the record's
	 * hint.
	 */
	private TextWatcher amountWatcher = new EditChequeReceiptAmountWatcher (this);
	
	void closeForm() {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		String helpMessage = "\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0631\u0633\u06cc\u062f \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a \u0627\u0635\u0644\u0627\u062d \u0686\u06a9 \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u0646\u0645\u0627\u0626\u06cc\u062f.";
		setHelpMessage(helpMessage);
		Typeface layoutFont = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		LinearLayout[] layouts = new WidgetBuilder(layoutMain)
		.addLayouts(new Drawable[] {getResources().getDrawable(R.drawable.edit_cheque_receipt)},this, scaleSize(Sizes.SIZE_27, metrics), scaleHeight(-60, metrics) , metrics);
		WidgetBuilder mainLayoutBuilder = new WidgetBuilder(layouts[0]);
		LinearLayout[] vLayoutMain = mainLayoutBuilder.addLayoutsVertical(new Drawable[1], 
				this, 
				scaleSize(new Size(214, 140), metrics), 
				scaleToScreen(3, metrics), 
				scaleHeight(32, metrics),
				0);
		WidgetBuilder receiptBuilder = new WidgetBuilder(vLayoutMain[0]);
		// All five views share one scaled 110x31 size. The per-view offsets in the int array
		// below, 3, -5, -5, -7 and -5, are each scaled to screen height before use.
		Size fieldSize = scaleSize(new Size(110, 31), metrics);
		fields = receiptBuilder.addTextViewsArrayTyped(new Drawable[5],
				this, 
				new Size[]{fieldSize,
						fieldSize,
						fieldSize,
						fieldSize,
						fieldSize},
				scaleToScreen(6, metrics),
                new int[]{
                   scaleHeight(3 , metrics),
                   scaleHeight(-5 , metrics),
                   scaleHeight(-5 , metrics), 
                   scaleHeight(-7 , metrics), 
                   scaleHeight(-5, metrics)
                   },
				layoutFont, 
				com.aldaria.client.dto.AppSettings.getScale(),
				7);
		

		// Without extras, cheque stays null and the screen is closed.
		Bundle bundle = this.getIntent().getExtras();
		if(bundle!=null){
			OtpDetailDAO otpDetailDAO = new OtpDetailDAO(this);
			// If the archiveID matches no stored record, the lookup gives null and the screen is
			// closed.
			cheque = otpDetailDAO.getOtpDetail(bundle.getInt("archiveID"));
		}
		if(cheque==null){
			closeForm();
			// finish() does not end onCreate, so without this return the code below would call
			// cheque.getCode() on null.
			return;
		}
				
		fields[0].setGravity(Gravity.FILL);
		fields[1].setGravity(Gravity.FILL);
		fields[2].setGravity(Gravity.FILL);
		fields[3].setGravity(Gravity.FILL);
		fields[4].setGravity(Gravity.FILL);
		
		fields[0].setText(cheque.getCode());
		fields[1].setText(cheque.getTitle());
		// The watcher is added before setText, so it also sees the text that is first put into
		// this view.
		fields[2].addTextChangedListener(amountWatcher);
		fields[2].setText(cheque.getHint());
		// The literal "13" is placed in front of whatever formatShortDate returns for the record's
		// label.
		fields[3].setText("13" + formatShortDate(cheque.getLabel()));
		// The fifth view combines two record values, value and note, into one text through
		// formatDateTimeRange.
		fields[4].setText(formatDateTimeRange(cheque.getValue(), cheque.getNote()));
							
		LinearLayout[] buttonPanelLayout = mainLayoutBuilder.addLayoutsPadded(new Drawable[1], 
				this, 
				scaleSize(Sizes.buttonPanel, metrics), 
				scaleToScreen(14, metrics), 
				scaleHeight(5, metrics),
				0);
		
		WidgetBuilder buttonsBuilder = new WidgetBuilder(buttonPanelLayout[0]);
		// The second slot of the pair gets no drawable, so only the first button gets an image and
		// a listener.
		buttons = buttonsBuilder.addButtonRowPair(new Drawable[]{
				getResources().getDrawable(R.drawable.button_back_up),
				null
				}, 
				this, 
				scaleSize(Sizes.buttonPair, metrics), 
				scaleToScreen(55, metrics), 
				scaleHeight(0, metrics), 
				0);
		buttons[0].setOnTouchListener(backListener);
		// The array reference is cleared after the listener is set; the back button still holds
		// its own listener.
		buttons = null;
	}

}

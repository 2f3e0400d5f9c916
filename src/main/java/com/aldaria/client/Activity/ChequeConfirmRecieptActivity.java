/*
 * Builds a read-only receipt screen for one archived cheque confirmation. onCreate registers the
 * activity's smsReceiver for two broadcast actions, lays out a background panel with seven text
 * rows and a button bar, and fills the rows from the record that AddressDao reads for the
 * "archiveID" extra. Row 0 is a fixed shaped label, and the other rows show record fields after
 * formatting by ClientUtils. backToPrevious is static and takes the activity as an argument, so a
 * separate listener class can close the screen.
 */
package com.aldaria.client.Activity;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.R;
import com.aldaria.client.dao.AddressDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.TicketRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

/**
 * This activity shows the receipt of a confirmed cheque, read from the archive
 * by the id given in the "archiveID" extra.
 */
public class ChequeConfirmRecieptActivity extends BaseActivity {

	/**
	 * Created with this activity as its argument and attached only to buttons[0] at the end of
	 * onCreate.
	 */
	private android.view.View.OnTouchListener backTouchListener = new ChequeConfirmRecieptBackTouchListener(this);

	/*
	 * closes the receipt; result 1 is reported while the status view is shown
	 */
	static void backToPrevious(ChequeConfirmRecieptActivity activity) {
		// An exception from the visibility check or from finish is caught and printed, so closing
		// never throws to the caller.
		try {
			// Result 1 is set only while smsButton is on screen; otherwise the caller gets the
			// default result.
			if (activity.smsButton.isShown()) {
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
		registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

		// The metrics are filled from the default display once, and every scale call below uses
		// them, so sizes follow the screen.
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.setHelpMessage("\u0631\u0633\u064a\u062f \u0686\u0643 \u062a\u0627\u064a\u064a\u062f \u0634\u062f\u0647 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f");
		WidgetBuilder layoutMainBuildr = new WidgetBuilder(layoutMain);

		/*
		 * creating object of type LinearLayout
		 */
		LinearLayout[] mainlayout = layoutMainBuildr.addLayouts(new Drawable[] { 
				this.getResources().getDrawable(R.drawable.back_cheque_confirm_reciept) }, this, ClientUtils.scaleSize(Sizes.receiptBackground, metrics), ClientUtils.scaleHeight(-60, metrics), metrics);

		WidgetBuilder mainlayoutBuildr = new WidgetBuilder(mainlayout[0]);
		int lift = ClientUtils.scaleHeight(metrics.density < 1 ? 6 : 8, metrics);

		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		ClientUtils.scaleSize(Sizes.icon, metrics);

		/*
		 * creating object of type LinearLayout
		 */
		LinearLayout[] addressDBlayout = mainlayoutBuildr.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(Sizes.receiptFieldsPanel, metrics),
				ClientUtils.scaleToScreen(7, metrics), ClientUtils.scaleHeight(30, metrics), 0);

		WidgetBuilder addressDBlayoutBuildr = new WidgetBuilder(addressDBlayout[0]);

		/*
		 * creating object of type TextView
		 */
		Size[] w = new Size[7];
		// All seven rows share one 120x35 base size scaled for this screen; the array holds one
		// Size per row because the builder takes a size for each view.
		for (int i = 0; i < 7; i++) {
			w[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
		}

		// The offsets array has one entry per row: -9 for the label row, -15 for row 5 and -16 for
		// the rest, each scaled by screen height.
		TextView[] addressDBFields = addressDBlayoutBuildr.addTextViewsArrayTyped(new Drawable[7], this, w, 0, new int[] { ClientUtils.scaleHeight(-9, metrics), ClientUtils.scaleHeight(-16, metrics), ClientUtils.scaleHeight(-16, metrics),
				ClientUtils.scaleHeight(-16, metrics), ClientUtils.scaleHeight(-16, metrics), ClientUtils.scaleHeight(-15, metrics), ClientUtils.scaleHeight(-16, metrics) }, font,AppSettings.getScale(), 7);

		Bundle extras = getIntent().getExtras();
		// Without extras no DAO is opened and the seven rows stay empty.
		if (extras != null) {
			AddressDao dao = new AddressDao(this);
			TicketRecord data = dao.readAddress(extras.getInt("archiveID"));
			// Row 0 is centered as a heading, and rows 1 to 6 use FILL gravity.
			addressDBFields[0].setGravity(Gravity.CENTER);
			addressDBFields[1].setGravity(Gravity.FILL);
			addressDBFields[2].setGravity(Gravity.FILL);
			addressDBFields[3].setGravity(Gravity.FILL);
			addressDBFields[4].setGravity(Gravity.FILL);
			addressDBFields[5].setGravity(Gravity.FILL);
			addressDBFields[6].setGravity(Gravity.FILL);

			addressDBFields[0].setText(PersianTextShaper.shapeText("\u062c\u0627\u0645"));
			// Rows are filled by position, not by getter name: getAddress goes to the amount
			// formatter, getPhone to the date formatter, and getEmail with getCity form a
			// date-time range.
			addressDBFields[1].setText(ClientUtils.normalizeDecimal(data.getCode()));
			addressDBFields[2].setText(data.getName());
			addressDBFields[3].setText(data.getTitle());
			addressDBFields[4].setText(ClientUtils.formatAmount(data.getAddress()));
			addressDBFields[5].setText(ClientUtils.formatDate(data.getPhone()));
			addressDBFields[6].setText(ClientUtils.formatDateTimeRange(data.getEmail(), data.getCity()));

			// The DAO is closed only after all seven fields have been read from the returned
			// record.
			dao.close();
		}

		/*
		 * creating object of type LinearLayout
		 */
		Size w1 = ClientUtils.scaleSize(Sizes.receiptDatePanel, metrics);
		// h is the negative of the panel's own scaled height and is passed to the builder in the
		// argument position that holds vertical offsets elsewhere.
		int h = -w1.height;
		LinearLayout[] additionalDateLayout = new WidgetBuilder(mainlayout[0]).addLayoutsVertical(new Drawable[1], this, w1, ClientUtils
				.scaleToScreen(130, metrics), h, 0);

		WidgetBuilder additionalDateLayoutBuildr = new WidgetBuilder(additionalDateLayout[0]);

		ClientUtils.scaleSize(Sizes.receiptExtraPanel, metrics);

		/*
		 * creating object of type LinearLayout
		 */
		LinearLayout[] buttonlayout = new WidgetBuilder(mainlayout[0]).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(Sizes.buttonBar, metrics), ClientUtils.scaleToScreen(9, metrics), ClientUtils.scaleHeight(-2, metrics), 0);

		/*
		 * creating object of type button and related OnTouchListener
		 */
		WidgetBuilder buttonLayoutBuildr = new WidgetBuilder(buttonlayout[0]);

		// Only the first of the two drawable slots is filled, and only buttons[0] gets a listener
		// below.
		Drawable[] buttonDrawables = new Drawable[2];
		buttonDrawables[0] = this.getResources().getDrawable(R.drawable.button_back_up);

		Button[] buttons = buttonLayoutBuildr.addButtonRowPair(buttonDrawables, this, ClientUtils.scaleSize(Sizes.button, metrics), ClientUtils.scaleToScreen(55, metrics), 0, 0);

		/*
		 * to finish activity and move user to previous activity
		 */
		buttons[0].setOnTouchListener(backTouchListener);
	}
}

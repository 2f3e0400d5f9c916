/*
 * Shows a receipt for one stored transaction record. onCreate reads the record whose id arrives in
 * the "archiveID" extra through TransactionRecordDao. It writes the record's fields into eleven
 * text rows, shows its label, parsed as a byte, in a separate title box, and adds a back button.
 * The layout is built by nesting WidgetBuilder instances, each wrapping a LinearLayout returned by
 * an earlier call, with every size and offset scaled from the display metrics.
 */
package com.aldaria.client.Activity;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.dao.TransactionRecordDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ReportLayout;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class FacilityPaymentRecieptActivity extends BaseActivity
{
	private View.OnTouchListener closeListener = new FacilityPaymentReceiptBackListener(
			this);

	/**
	 * Finishes the receipt screen. Result code 1 (RESULT_FIRST_USER) is reported only while the
	 * SMS button is on screen; otherwise the caller gets the default result.
	 */
	static void closeScreen(FacilityPaymentRecieptActivity activity)
	{
		try
		{
			if (activity.smsButton.isShown())
				activity.setResult(1);
			activity.finish();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The same smsReceiver is registered under two broadcast actions, so a broadcast with
		// either action reaches it.
		registerReceiver(this.smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(this.smsReceiver,
				new IntentFilter("com.aldaria.READ_DATA_SMS"));

		// Display metrics are read once and passed to every ClientUtils scaling call below.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		setHelpMessage("\u062c\u0632\u06cc\u06cc\u0627\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u062f\u0631 \u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u0642\u0627\u0628\u0644 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u0628\u0627\u0634\u062f. \u062a\u0648\u062c\u0647 \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u06cc\u062f \u062a\u0645\u0627\u0645\u06cc \u0645\u0628\u0627\u0644\u063a \u0628\u0647 \u0631\u06cc\u0627\u0644 \u0627\u0633\u062a. \u0647\u0645\u0686\u0646\u06cc\u0646 \u0627\u0642\u0633\u0627\u0637 \u0648\u0635\u0648\u0644\u06cc \u0628\u062f\u064a\u0646 \u0645\u0639\u0646\u06cc \u0627\u0633\u062a \u06a9\u0647 \u0628\u0627 \u0627\u06cc\u0646 \u0645\u0628\u0644\u063a \u067e\u0631\u062f\u0627\u062e\u062a\u06cc \u0686\u0647 \u062a\u0639\u062f\u0627\u062f \u0627\u0632 \u0627\u0642\u0633\u0627\u0637 \u067e\u0631\u062f\u0627\u062e\u062a \u0634\u062f\u0647 \u0627\u0633\u062a");
		Drawable[] backgroundLayout = new Drawable[]
		{ getResources().getDrawable(
				R.drawable.back_facility_payment_reciept) };
		// Outer frame with the receipt background; its first layout is the parent for the field
		// block, the title box and the button bar added below.
		LinearLayout[] mainLayouts = new WidgetBuilder(this.layoutMain)
				.addLayouts(backgroundLayout, this,
						ClientUtils.scaleSize(Sizes.receiptBackground, metrics),
						ClientUtils.scaleHeight(-60, metrics), metrics);

		WidgetBuilder widgetBuilder = new WidgetBuilder(mainLayouts[0]);
		// Reference value is 3 on screens with density below 1.0 (for example 0.75) and 5
		// otherwise, before being scaled to a height.
		int refId = metrics.density < 1.0F ? 3 : 5;
		int dir = ClientUtils.scaleHeight(refId, metrics);

		Typeface fontFamily = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");
		Size fieldSize = ClientUtils.scaleSize(Sizes.SIZE_20, metrics);

		// Vertical container with no background, since the one-slot array holds null; it sits 7
		// across and 25 down before scaling and holds the eleven receipt rows.
		LinearLayout[] mainFrame = widgetBuilder.addLayoutsVertical(new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.SIZE_49, metrics),
				ClientUtils.scaleWidth(7, metrics), ClientUtils.scaleHeight(25, metrics), 0);

		widgetBuilder = new WidgetBuilder(mainFrame[0]);

		// Eleven null backgrounds give eleven plain text rows; this length also sizes names, and
		// family is declared with the same count.
		Drawable[] request = new Drawable[11];

		Size[] names = new Size[request.length];
		for (int i = 0; i < names.length; i++)
			names[i] = ClientUtils.scaleSize(new Size(133, 35),
					metrics);
		// Row 2 alone is 200 base units wide instead of 133; it is also the only row centered
		// below.
		names[2] = ClientUtils.scaleSize(new Size(200, 35),
				metrics);

		int[] family = new int[11];

		// Per-row vertical offsets: -9 for row 0, -16 for row 1 and -17 for the rest, with rows 7,
		// 9 and 10 reusing the already scaled values of rows 6 and 8.
		family[0] = ClientUtils.scaleHeight(-9, metrics);
		family[1] = ClientUtils.scaleHeight(-16, metrics);
		family[2] = ClientUtils.scaleHeight(-17, metrics);
		family[3] = ClientUtils.scaleHeight(-17, metrics);
		family[4] = ClientUtils.scaleHeight(-17, metrics);
		family[5] = ClientUtils.scaleHeight(-17, metrics);
		family[6] = ClientUtils.scaleHeight(-17, metrics);
		family[7] = family[6];
		family[8] = ClientUtils.scaleHeight(-17, metrics);
		family[9] = family[8];
		family[10] = family[6];
		// The indexes 0 to 10 used below assume one TextView per entry of request, in the same
		// order.
		TextView[] params = widgetBuilder.addTextViewsArrayTyped(request, this, names,
				0, family, fontFamily, AppSettings.getScale(), 7);

		Bundle params2 = getIntent().getExtras();
		// Stays -1 when the activity starts without extras, so the title box then shows "-1" and
		// the rows keep no text.
		byte type = -1;
		TransactionRecordDao key = new TransactionRecordDao(
				this);
		if (params2 != null)
		{
			// Bundle.getInt yields 0 when archiveID is missing, so that record id is then looked
			// up.
			ReportLayout recordt = key.readTransaction(params2
					.getInt("archiveID"));

			// The label must parse as a byte, -128 to 127; anything else throws
			// NumberFormatException, which onCreate does not catch.
			type = Byte.parseByte(recordt.getLabel());
			// Gravity 119 is Gravity.FILL, 17 is CENTER and 112 is FILL_VERTICAL, so row 2 is
			// centered and row 10 fills only vertically.
			params[0].setGravity(119);
			params[1].setGravity(119);
			params[2].setGravity(17);
			params[3].setGravity(119);
			params[4].setGravity(119);
			params[5].setGravity(119);
			params[6].setGravity(119);
			params[7].setGravity(119);
			params[8].setGravity(119);
			params[9].setGravity(119);
			params[10].setGravity(112);

			// Text fields pass through PersianTextShaper before display, while rows 5 to 9 are
			// amounts formatted by ClientUtils.formatAmount.
			params[0].setText(PersianTextShaper.shapeText(recordt.getCode()));
			params[1].setText(PersianTextShaper.shapeText(recordt.getTitle()));
			// A null remark becomes an empty string; a non-null remark is shaped once inside and
			// again by the outer call.
			params[2]
					.setText(PersianTextShaper
							.shapeText(recordt.getRemark() == null ? ""
									: PersianTextShaper.shapeText(recordt
											.getRemark())));
			params[3].setText(PersianTextShaper.shapeText(recordt.getName()));
			params[4].setText(PersianTextShaper.shapeText(recordt.getName()));
			params[5]
					.setText(ClientUtils.formatAmount(recordt.getDetail()));
			params[6]
					.setText(ClientUtils.formatAmount(recordt.getValue()));
			params[7]
					.setText(ClientUtils.formatAmount(recordt.getUnit()));
			params[8]
					.setText(ClientUtils.formatAmount(recordt.getNote()));
			params[9]
					.setText(ClientUtils.formatAmount(recordt.getHint()));
			// Row 10 joins subtitle and caption into one range string.
			params[10]
					.setText(ClientUtils.formatDateTimeRange(recordt.getSubtitle(),
							recordt.getCaption()));
		}

		widgetBuilder = new WidgetBuilder(mainLayouts[0]);

		request = new Drawable[1];
		backgroundLayout = request;
		Size name = ClientUtils.scaleSize(
				Sizes.SIZE_202, metrics);
		// Title box placed 135 units across and moved up by its own scaled height, so it overlaps
		// the area above its slot.
		LinearLayout[] titleFrame = widgetBuilder.addLayoutsVertical(backgroundLayout, this,
				name, ClientUtils.scaleWidth(135, metrics), -name.height, 0);

		widgetBuilder = new WidgetBuilder(titleFrame[0]);
		backgroundLayout = new Drawable[1];
		Size titleSize = ClientUtils.scaleSize(new Size(70, 35),
				metrics);
		family[0] = family[0];

		TextView[] titles = widgetBuilder.addTextViewsTyped(backgroundLayout, this, titleSize,
				0, family, fontFamily, AppSettings.getScale(), 5);

		// Shows the parsed label, or -1 when no extras arrived.
		titles[0].setText(PersianTextShaper.shapeText(String
				.valueOf(type)));
		titles[0].setGravity(17);

		// Closed after the read; the DAO is opened before the extras check, so it is also opened
		// and closed when there are no extras.
		key.close();

		request = new Drawable[1];

		widgetBuilder = new WidgetBuilder(mainLayouts[0]);

		Size frameSize = ClientUtils.scaleSize(Sizes.receiptButtonBar,
				metrics);

		// Button bar added to the outer frame after the title box, 9 across and -2 down before
		// scaling.
		LinearLayout[] titleFrame2 = widgetBuilder.addLayoutsPadded(request, this, frameSize,
				ClientUtils.scaleWidth(9, metrics), ClientUtils.scaleHeight(-2, metrics), 0);

		widgetBuilder = new WidgetBuilder(titleFrame2[0]);
		Drawable[] buttons = new Drawable[2];
		// Only the first slot gets a drawable; the second stays null.
		buttons[0] = getResources().getDrawable(R.drawable.button_back_up);

		Button[] buttonGroup = widgetBuilder.addButtonRowPair(buttons, this, ClientUtils
				.scaleSize(Sizes.actionButton, metrics), ClientUtils
				.scaleWidth(55, metrics), 0, 0);

		// Only the first button gets a listener.
		buttonGroup[0].setOnTouchListener(this.closeListener);
	}
}

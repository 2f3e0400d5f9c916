/*
 * Displays the receipt of a cheque-book request, read from a stored summary. onCreate takes the
 * archiveID extra and loads that record through SummaryDao. It fills four text views with the
 * record's type name, label, value and a time built from its hint and unit, then closes the DAO.
 * closeReceipt finishes the screen and reports result 1 to the caller when the inherited smsButton
 * is on screen.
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

import com.aldaria.client.dao.SummaryDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.DisplayField;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.WidgetBuilder;

public class ChequeRequestReceiptActivity extends BaseActivity {

	private View.OnTouchListener backListener = new ChequeRequestReceiptBackTouchListener(this);

	/**
	 * isShown is true only when the button and all its parents are visible. Result 1 is set just
	 * in that case; otherwise the caller gets the default result. Exceptions are printed and
	 * swallowed.
	 */
	static void closeReceipt(ChequeRequestReceiptActivity activity) {
		try {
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
		// Both SMS actions go to the same receiver, as on the confirm screen.
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		setHelpMessage("رسید صدور دسته چک را در این صفحه مشاهده مینمایید");


		LinearLayout layouts[] = new WidgetBuilder(layoutMain).addLayouts(
				new Drawable[] { getResources().getDrawable(
						R.drawable.back_request_cheque_receipt) }, this,
				ClientUtils.scaleSize(new Size(214, 170), metrics), ClientUtils.scaleHeight(-60,
						metrics), metrics);
		WidgetBuilder newBuilder = new WidgetBuilder(layouts[0]);



		// A single entry, so one vertical sub-layout is created to hold the text views.
		int[] semiMargins = new int[1];

		semiMargins[0] = ClientUtils.scaleHeight(5, metrics);

		Size inputSizes;
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");

		LinearLayout[] subLayouts2;

		inputSizes = ClientUtils.scaleSize(Sizes.chequeReceiptInput, metrics);
		subLayouts2 = newBuilder.addLayoutsVertical(new Drawable[semiMargins.length], this,
				ClientUtils.scaleSize(Sizes.chequeReceiptPanel, metrics),
				ClientUtils.scaleToScreen(7, metrics), ClientUtils.scaleHeight(28, metrics), 0);
		WidgetBuilder myViewBuilder = new WidgetBuilder(subLayouts2[0]);

		Drawable[] backGrounds = new Drawable[4];
		Size[] inputSize = new Size[4];
		// All four views start at 173x35 before scaling; view 0 is then narrowed to 130 and view 2
		// widened to 200.
		for (int i = 0; i < 4; i++) {
			inputSize[i] = ClientUtils.scaleSize(new Size(173, 35), metrics);
		}
		inputSize[0] = ClientUtils.scaleSize(new Size(130, 35), metrics);
		inputSize[2] = ClientUtils.scaleSize(new Size(200, 35), metrics);
		int gravity = 0;

		// Vertical offsets, one for each of the four text views.
		int[] margins1 = new int[]{ ClientUtils.scaleHeight(-9,
				metrics), ClientUtils.scaleHeight(-17,
				metrics), ClientUtils.scaleHeight(-18,
				metrics), ClientUtils.scaleHeight(-18,
				metrics) };



		Typeface type = tf;
		// backGrounds, inputSize and margins1 are all sized 4, one entry per text view.
		TextView[] myViews = myViewBuilder.addTextViewsArrayTyped(backGrounds, this,
				inputSize, gravity, margins1, type, AppSettings.getScale(),
				7);


		Bundle b = getIntent().getExtras();
		SummaryDao summaryRepository = new SummaryDao(this);
		DisplayField field;

		// Without extras the views stay empty. With extras, getInt yields 0 when archiveID is
		// missing, and readSummary receives that id.
		if (b != null){
			field = summaryRepository.readSummary(b.getInt(
					"archiveID"));
			myViews[0].setGravity(Gravity.CENTER);
			myViews[1].setGravity(Gravity.FILL);
			myViews[2].setGravity(Gravity.FILL);
			myViews[3].setGravity(Gravity.FILL);

			myViews[0].setText(PersianTextShaper.shapeText(ClientUtils.getLoanTypeName(
					field.getType())));
			myViews[1].setText(PersianTextShaper.shapeText(
					field.getLabel()));
			myViews[2].setText(PersianTextShaper.shapeText(
					field.getValue()));

			// The fourth view gets the time text that PersianTextShaper builds from the record's
			// hint and unit.
			myViews[3].setText(PersianTextShaper.formatTimeWithLabel(field
					.getHint(), field.getUnit()));
		}

		// Closed on both paths, whether or not a summary was read.
		summaryRepository.close();

		LinearLayout[] subLayouts;

		subLayouts = new WidgetBuilder(layouts[0]).addLayoutsPadded(
				new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.buttonBar, metrics), ClientUtils.scaleToScreen(9, metrics),
				ClientUtils.scaleHeight(-97, metrics), 0);
		// two slots, only the first one carries the back button image
		Button[] buttons = new WidgetBuilder(subLayouts[0]).addButtonRowPair(
				new Drawable[] { getResources().getDrawable(R.drawable.button_back_up), null },
				this, ClientUtils.scaleSize(Sizes.navigationButton, metrics),
				ClientUtils.scaleToScreen(55, metrics), ClientUtils.scaleHeight(0, metrics), 0);

		// Only the back slot gets a listener; the second slot has neither an image nor a handler.
		buttons[0].setOnTouchListener(backListener);


	}

}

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
import com.aldaria.client.util.Dimens;
import com.aldaria.client.util.PersianText;
import com.aldaria.client.layout.Size;
import com.aldaria.client.util.Utils;
import com.aldaria.client.layout.WidgetBuilder;

/**
 * Receipt screen that shows one archived summary as four labels: type, label, value, and hint with
 * unit.
 */
public class ChequeRequestReceiptActivity extends BaseActivity {

	private View.OnTouchListener backListener = new ChequeRequestReceiptBackTouchListener(this);

	/**
	 * Returns result 1 only when the status view is showing, so the caller can tell this close
	 * apart from a plain back.
	 */
	static void closeReceipt(ChequeRequestReceiptActivity activity) {
		try {
			if (activity.statusView.isShown()) {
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
				Utils.scaleSize(new Size(214, 170), metrics), Utils.scaleY(-60,
						metrics), metrics);
		WidgetBuilder newBuilder = new WidgetBuilder(layouts[0]);



		int[] semiMargins = new int[1];

		semiMargins[0] = Utils.scaleY(5, metrics);

		Size inputSizes;
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");

		LinearLayout[] subLayouts2;

		inputSizes = Utils.scaleSize(Dimens.chequeReceiptInput, metrics);
		subLayouts2 = newBuilder.addHorizontalLayouts(new Drawable[semiMargins.length], this,
				Utils.scaleSize(Dimens.chequeReceiptPanel, metrics),
				Utils.scaleX(7, metrics), Utils.scaleY(28, metrics), 0);
		WidgetBuilder myViewBuilder = new WidgetBuilder(subLayouts2[0]);

		Drawable[] backGrounds = new Drawable[4];
		Size[] inputSize = new Size[4];
		// All four rows default to 173x35; rows 0 and 2 are then set to 130 and 200 wide.
		for (int i = 0; i < 4; i++) {
			inputSize[i] = Utils.scaleSize(new Size(173, 35), metrics);
		}
		inputSize[0] = Utils.scaleSize(new Size(130, 35), metrics);
		inputSize[2] = Utils.scaleSize(new Size(200, 35), metrics);
		int gravity = 0;

		int[] margins1 = new int[]{ Utils.scaleY(-9,
				metrics), Utils.scaleY(-17,
				metrics), Utils.scaleY(-18,
				metrics), Utils.scaleY(-18,
				metrics) };



		Typeface type = tf;
		TextView[] myViews = myViewBuilder.addLabels(backGrounds, this,
				inputSize, gravity, margins1, type, AppSettings.getTextColor(),
				7);


		Bundle b = getIntent().getExtras();
		SummaryDao summaryRepository = new SummaryDao(this);
		DisplayField field;

		// Without extras the labels stay empty; the DAO is closed either way.
		if (b != null){
			// A missing archiveID reads as 0 from the Bundle.
			field = summaryRepository.readSummary(b.getInt(
					"archiveID"));
			myViews[0].setGravity(Gravity.CENTER);
			myViews[1].setGravity(Gravity.FILL);
			myViews[2].setGravity(Gravity.FILL);
			myViews[3].setGravity(Gravity.FILL);

			myViews[0].setText(PersianText.reshape(Utils.describeType(
					field.getType())));
			myViews[1].setText(Utils.formatText(
					field.getLabel()));
			myViews[2].setText(Utils.formatText(
					field.getValue()));

			myViews[3].setText(Utils.combineText(field
					.getHint(), field.getUnit()));
		}

		summaryRepository.close();

		LinearLayout[] subLayouts;

		subLayouts = new WidgetBuilder(layouts[0]).addVerticalLayouts(
				new Drawable[1], this,
				Utils.scaleSize(Dimens.buttonBar, metrics), Utils.scaleX(9, metrics),
				Utils.scaleY(-97, metrics), 0);
		// two slots, only the first one carries the back button image
		Button[] buttons = new WidgetBuilder(subLayouts[0]).addButtons(
				new Drawable[] { getResources().getDrawable(R.drawable.button_back_up), null },
				this, Utils.scaleSize(Dimens.navigationButton, metrics),
				Utils.scaleX(55, metrics), Utils.scaleY(0, metrics), 0);

		buttons[0].setOnTouchListener(backListener);


	}

}

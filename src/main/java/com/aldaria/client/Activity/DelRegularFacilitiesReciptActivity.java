/*
 * Shows a stored record as seven text rows, read through AccountDetailDAO using the "archiveID"
 * extra, under a fixed background drawable. There is one back button. onCreate registers the SMS
 * receiver, builds the layout, fills the rows while the DAO is open and then releases it. The back
 * button's listener is built with this activity, and goBack sets result 1 before finishing when
 * the inherited smsButton is shown.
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
import com.aldaria.client.dao.AccountDetailDAO;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.MessageRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class DelRegularFacilitiesReciptActivity extends BaseActivity {

	/**
	 * Created with this activity and attached to the back button at the end of onCreate.
	 */
	private View.OnTouchListener backListener = new DelRegularFacilitiesReceiptBackTouchListener(this);

	/**
	 * Returns result 1 only when the SMS button is on screen; otherwise the caller gets the
	 * default result.
	 */
	static void goBack(DelRegularFacilitiesReciptActivity activity) {
		// If the smsButton check throws, finish is skipped and the exception is only printed.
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
		IntentFilter if_data = new IntentFilter("com.aldaria.RECIVE_DATA_SMS");
		// The same smsReceiver is registered for both action strings.
		registerReceiver(smsReceiver, if_data);
		IntentFilter if_data_sms = new IntentFilter("com.aldaria.READ_DATA_SMS");
		registerReceiver(smsReceiver, if_data_sms);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("\u062c\u0632\u06cc\u06cc\u0627\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0628\u0627\u0632 \u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0646\u0638\u0645 \u0627\u0642\u0633\u0627\u0637 \u0627\u0632\u062c\u0645\u0644\u0647 \u062a\u0627\u0631\u06cc\u062e \u0627\u0648\u0644\u06cc\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0634\u0645\u0627\u0631\u0647 \u0628\u0627\u0632\u067e\u0631\u062f\u0627\u062e\u062a\u06cc \u06a9\u0647 \u062f\u0631 \u0641\u0631\u0645 \u062a\u0627\u06cc\u06cc\u062f \u0644\u063a\u0648 \u0628\u0627\u0632\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0646\u0638\u0645 \u0627\u0642\u0633\u0627\u0637 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 (\u062f\u0631 \u0635\u0648\u0631\u062a \u062f\u0631\u06cc\u0627\u0641\u062a \u0641\u0631\u0645 \u062a\u0627\u06cc\u06cc\u062f)\u060c \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f. \u062a\u0648\u062c\u0647 \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u06cc\u062f \u0645\u0628\u0644\u063a \u0628\u0647 \u0631\u06cc\u0627\u0644 \u0627\u0633\u062a");
		Drawable[] drawArray = { getResources().getDrawable(R.drawable.delregularfacility_reciept), };

		LinearLayout[] mainLayouts = (new WidgetBuilder(this.layoutMain)).addLayouts(drawArray, this,
				ClientUtils.scaleSize(Sizes.SIZE_113, dm), ClientUtils.scaleHeight(-60, dm), dm);

		WidgetBuilder mainLayout = new WidgetBuilder(mainLayouts[0]);
		// Holds one entry per background drawable, so here only index 0.
		int[] labelNumLines = new int[drawArray.length];

		// Base value is 5 design units, or 3 on screens with density below 1. It is scaled to
		// pixels below.
		int lm = 5;
		if (dm.density < 1) {
			lm = 3;
		}

		labelNumLines[0] = ClientUtils.scaleHeight(lm, dm);

		Typeface fontBYEKAN = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		Size pictureSize = ClientUtils.scaleSize(Sizes.SIZE_30, dm);

		LinearLayout[] mainTextsLayoutss = mainLayout.addLayoutsVertical(
				new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.SIZE_237, dm), ClientUtils.scaleToScreen(7, dm),
				ClientUtils.scaleHeight(42, dm), 0);

		WidgetBuilder mainTextsLayout = new WidgetBuilder(mainTextsLayoutss[0]);

		// All seven rows are 173 by 35 design units before scaling, except row 2, which is 200
		// wide and holds the label text.
		com.aldaria.client.layout.Size[] sizes = new Size[7];
		for (int i = 0; i < 7; i++) {
			sizes[i] = ClientUtils.scaleSize(new Size(173, 35), dm);
		}
		sizes[2] = ClientUtils.scaleSize(new Size(200, 35), dm);

		// Seven text views, each with its own vertical offset taken from the array in the same
		// order, ranging from -9 to -13 scaled units.
		TextView[] strings = mainTextsLayout.addTextViewsArrayTyped(
				new Drawable[7],
				this,
				sizes,
				0,
				new int[] { ClientUtils.scaleHeight(-9, dm), ClientUtils.scaleHeight(-13, dm),
						ClientUtils.scaleHeight(-12, dm), ClientUtils.scaleHeight(-11, dm),
						ClientUtils.scaleHeight(-12, dm), ClientUtils.scaleHeight(-11, dm),
						ClientUtils.scaleHeight(-10, dm) }, fontBYEKAN, AppSettings.getScale(), 7);

		// When there are no extras, the rows stay empty, but the DAO is still created and
		// released.
		Bundle bb = this.getIntent().getExtras();
		AccountDetailDAO dao = new AccountDetailDAO(this);
		if (bb != null) {
			// Bundle.getInt returns 0 when "archiveID" is absent.
			int archiveID = bb.getInt("archiveID");
			MessageRecord ad = dao.getAccountDetail(archiveID);

			int lastPayedPeriodIndex = ad.getKind();

			strings[0].setGravity(Gravity.FILL);
			strings[1].setGravity(Gravity.FILL);
			strings[2].setGravity(Gravity.FILL);
			strings[3].setGravity(Gravity.FILL);
			strings[4].setGravity(Gravity.FILL);
			strings[5].setGravity(Gravity.FILL);
			strings[6].setGravity(Gravity.FILL);
			// Name, code and label go through normalizeDecimal, and the remark is shaped. The
			// title is formatted as an amount and the summary as a slash date. Detail and
			// description are combined into one range string.
			strings[0].setText(ClientUtils.normalizeDecimal(ad.getName()));
			strings[1].setText(ClientUtils.normalizeDecimal(ad.getCode()));
			strings[2].setText(ClientUtils.normalizeDecimal(ad.getLabel()));

			strings[3].setText(PersianTextShaper.shapeText(ad.getRemark()));
			strings[4].setText(ClientUtils.formatAmount(ad.getTitle()));
			strings[5].setText(ClientUtils.formatDateSlash(ad.getSummary()));
			strings[6].setText(ClientUtils.formatDateTimeRange(ad.getDetail(), ad.getDescription()));
		}
		// Released after all reads, on both the extras and no-extras paths.
		dao.release();
		LinearLayout[] bottomLayout = (new WidgetBuilder(mainLayouts[0])).addLayoutsPadded(
				new Drawable[1], this, ClientUtils.scaleSize(Sizes.SIZE_12, dm),
				ClientUtils.scaleToScreen(9, dm), ClientUtils.scaleHeight(-26, dm), 0);
		// The second drawable slot is null. Only the first button gets a listener.
		Button[] backButtons = new WidgetBuilder(bottomLayout[0]).addButtonRowPair(new Drawable[] { getResources().getDrawable(
				R.drawable.button_back_up), null }, this, ClientUtils.scaleSize(Sizes.backSendButtons, dm),
				ClientUtils.scaleToScreen(55, dm), 0, 0);

		backButtons[0].setOnTouchListener(backListener);
	}

}

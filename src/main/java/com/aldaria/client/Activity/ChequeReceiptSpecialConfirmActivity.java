/*
 * Shows a read-only cheque receipt by loading one stored transaction through PolicyDao, using the
 * archiveID extra, and writing its fields into ten styled text views inside nested panels built
 * with WidgetBuilder. Every size and offset goes through ClientUtils scaling with the same display
 * metrics, so the whole layout follows the screen. Watchers are attached to three rows, and a
 * single bottom button gets the back touch listener. With no extras, a freshly constructed
 * TransactionInfo supplies the rows.
 */
package com.aldaria.client.Activity;

import android.graphics.Color;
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

import com.aldaria.client.dao.PolicyDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.TransactionInfo;
import com.aldaria.client.layout.AutoFocusWatcher;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ChequeReceiptSpecialConfirmActivity extends BaseActivity {

	String[] pendingValues = new String[3];
	String receiptNumber = null;
	TextView[] fieldViews;
	TextView[] extraViews;
	Button[] backButtons;
	
	/**
	 * Each listener and watcher is built once per activity instance and holds a reference to this
	 * activity.
	 */
	private View.OnTouchListener backTouchListener = new ChequeReceiptSpecialConfirmTouchListener(this);
	private TextWatcher amountWatcher = new ChequeReceiptSpecialConfirmDateWatcher(this);
	private TextWatcher numberWatcher = new ChequeReceiptSpecialConfirmAmountWatcher(this);

	/**
	 * Closes the screen; any exception from finish is printed and swallowed so the caller carries
	 * on.
	 */
	void goBack() {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The metrics are filled once and passed to every scale call below, so all geometry uses
		// the same display values.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0631\u0633\u06cc\u062f \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a \u062a\u0623\u06cc\u06cc\u062f \u0648 \u0648\u0627\u06af\u0630\u0627\u0631\u06cc \u0686\u06a9 \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u0646\u0645\u0627\u0626\u06cc\u062f .");
		// Background panel holding the receipt image; its first layout is the parent of every
		// later panel on this screen.
		LinearLayout[] layoutChequeTakenRes = new WidgetBuilder(layoutMain).addLayouts(new Drawable[] {
				getResources().getDrawable(R.drawable.receipt_confirm_cheque2) }, ChequeReceiptSpecialConfirmActivity.this, ClientUtils
				.scaleSize(Sizes.RECEIPT_PANEL, dm), ClientUtils.scaleHeight(-60, dm), dm);
		LinearLayout[] innerlayoutChequeTakenRes = new WidgetBuilder(layoutChequeTakenRes[0]).addLayoutsVertical(new Drawable[] { null },
				ChequeReceiptSpecialConfirmActivity.this, ClientUtils.scaleSize(new Size(224, 270), dm), ClientUtils.scaleToScreen(3, dm), ClientUtils.scaleHeight(35, dm),
				ClientUtils.scaleHeight(-2, dm));
		WidgetBuilder innerInnerlayoutChequeTakenRes = new WidgetBuilder(innerlayoutChequeTakenRes[0]);
		// Row sizes: for example, rows 0 and 3 each get their own scaled 140x35 Size, row 9 gets
		// 200x32, and the other seven rows reuse row 0's instance.
		Size[] fieldSizes = new Size[10];
		fieldSizes[0] = ClientUtils.scaleSize(new Size(140, 35), dm);
		fieldSizes[3] = ClientUtils.scaleSize(new Size(140, 35), dm);
		fieldSizes[9] = ClientUtils.scaleSize(new Size(200, 32), dm);
		// the remaining rows share the first row's size object
		fieldSizes[8] = fieldSizes[0];
		fieldSizes[7] = fieldSizes[0];
		fieldSizes[6] = fieldSizes[0];
		fieldSizes[5] = fieldSizes[0];
		fieldSizes[4] = fieldSizes[0];
		fieldSizes[2] = fieldSizes[0];
		fieldSizes[1] = fieldSizes[0];
		// Ten offsets, one per row in the same order as fieldSizes, each passed through
		// scaleHeight.
		int[] fieldMargins = {
				ClientUtils.scaleHeight(-12, dm),
				ClientUtils.scaleHeight(-15, dm),
				ClientUtils.scaleHeight(-17, dm),
				ClientUtils.scaleHeight(-18, dm),
				ClientUtils.scaleHeight(-16, dm),
				ClientUtils.scaleHeight(-16, dm),
				ClientUtils.scaleHeight(-16, dm),
				ClientUtils.scaleHeight(-16, dm),
				ClientUtils.scaleHeight(-17, dm),
				ClientUtils.scaleHeight(-5, dm) };
		// Loaded once and reused for every bold row and for the label.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		fieldViews = innerInnerlayoutChequeTakenRes.addTextViewsArrayTyped(new Drawable[10], ChequeReceiptSpecialConfirmActivity.this, fieldSizes,
				ClientUtils.scaleToScreen(05, dm), fieldMargins, typeface, AppSettings.getScale(), 7);

		Bundle bundle = getIntent().getExtras();
		TransactionInfo transInfo = new TransactionInfo();
		if (bundle != null) {
			// Bundle.getInt returns 0 when archiveID is absent from a non-null bundle, so record 0
			// is then read.
			int ID = bundle.getInt("archiveID");

			PolicyDao policyDao = new PolicyDao(ChequeReceiptSpecialConfirmActivity.this);
			transInfo = policyDao.readPolicy(ID);
			String reqChequeConfirm = bundle.getString("requestChequeConfirmation");

		}
		fieldViews[0].setGravity(Gravity.FILL);
		fieldViews[0].setText(transInfo.getToken());

		fieldViews[1].setTypeface(typeface, Typeface.BOLD);
		fieldViews[1].setText(ClientUtils.formatAmount(transInfo.getAccount()));
		fieldViews[1].setGravity(Gravity.FILL);
		
		fieldViews[2].setTypeface(typeface, Typeface.BOLD);
		fieldViews[2].setText(ClientUtils.formatAmount(transInfo.getCode()));
		fieldViews[2].setGravity(Gravity.FILL);
		
		fieldViews[3].setTypeface(typeface, Typeface.BOLD);
		// The watcher is registered before setText, so it runs for the initial value as well as
		// for later edits.
		fieldViews[3].addTextChangedListener(numberWatcher);
		fieldViews[3].setText(transInfo.getBalance());
		fieldViews[3].setGravity(Gravity.FILL);
		
		fieldViews[4].setTypeface(typeface, Typeface.BOLD);
		fieldViews[4].setText(ClientUtils.formatAmount(transInfo.getFee().trim()));
		fieldViews[4].setGravity(Gravity.FILL);
		
		fieldViews[5].setTypeface(typeface, Typeface.BOLD);
		// Same order as the fourth row: the watcher sees the text set on the next line.
		fieldViews[5].addTextChangedListener(amountWatcher);
		fieldViews[5].setText(transInfo.getMessage());
		fieldViews[5].setGravity(Gravity.FILL);
		
		fieldViews[6].setTypeface(typeface, Typeface.BOLD);
		fieldViews[6].setText(transInfo.getDescription());
		fieldViews[6].setGravity(Gravity.FILL);
		
		// The only row made non-focusable; its value is converted with String.valueOf and then
		// shaped before display.
		fieldViews[7].setFocusable(false);
		fieldViews[7].setText(PersianTextShaper.shapeText( (String.valueOf(transInfo.getReference())) ) );
		// Adding the two flags gives the same value as Gravity.CENTER because they occupy separate
		// bits.
		fieldViews[7].setGravity(Gravity.CENTER_HORIZONTAL  + Gravity.CENTER_VERTICAL);
		
		fieldViews[8].setTypeface(typeface, Typeface.BOLD);
		// Chooses between the has and has_not string resources from the confirmation flag.
		fieldViews[8].setText(transInfo.isConfirmed() ? getString(R.string.has): getString(R.string.has_not));
		fieldViews[8].setGravity(Gravity.CENTER_HORIZONTAL  + Gravity.CENTER_VERTICAL);
		
		fieldViews[9].setTypeface(typeface, Typeface.BOLD);
		fieldViews[9].setText(ClientUtils.formatDateTimeRange(transInfo.getDate(), transInfo.getTime()));
		// Row 9 gets the same fill gravity as the other value rows.
		fieldViews[9].setGravity(Gravity.FILL);
		
		// Second vertical panel in the same background, shifted upward, holding one label view.
		LinearLayout[] innerlayoutChequeTakenRes1 = new WidgetBuilder(layoutChequeTakenRes[0]).addLayoutsVertical(new Drawable[] { null },
				ChequeReceiptSpecialConfirmActivity.this, ClientUtils.scaleSize(new Size(100, 35), dm), ClientUtils.scaleToScreen(120, dm), ClientUtils.scaleHeight(-282, dm),
				ClientUtils.scaleHeight(-2, dm));
		WidgetBuilder innerInnerlayoutChequeTakenRes1 = new WidgetBuilder(innerlayoutChequeTakenRes1[0]);
		extraViews = innerInnerlayoutChequeTakenRes1.addTextViewsGrid(new Drawable[1], ChequeReceiptSpecialConfirmActivity.this,
				ClientUtils.scaleSize(new Size(60, 35), dm), ClientUtils.scaleToScreen(20, dm), ClientUtils.scaleHeight(0, dm), 0x00, AppSettings.getScale());
		
		// Registered after row 0's text was set, so the initial fill does not trigger it; only
		// later changes reach it, and it is handed the label view.
		fieldViews[0].addTextChangedListener(new AutoFocusWatcher(6, extraViews[0]));
		extraViews[0].setTypeface(typeface, Typeface.BOLD);
		extraViews[0].setText("\u062c\u0627\u0645");
		extraViews[0].setTextColor(Color.WHITE);
		extraViews[0].setGravity(Gravity.CENTER_HORIZONTAL  + Gravity.CENTER_VERTICAL);
		
		// Bottom bar holding a single back button.
		LinearLayout[] buttonLayouts = new WidgetBuilder(layoutChequeTakenRes[0]).addLayoutsPadded(new Drawable[] { null },
				ChequeReceiptSpecialConfirmActivity.this, ClientUtils.scaleSize(Sizes.BOTTOM_BAR, dm),
				ClientUtils.scaleToScreen(14, dm), ClientUtils.scaleHeight(170, dm), 0);

		WidgetBuilder buttonLayout = new WidgetBuilder(buttonLayouts[0]);
		backButtons = buttonLayout.addButtonRowPair(new Drawable[]{getResources().getDrawable(R.drawable.button_back_up)}, ChequeReceiptSpecialConfirmActivity.this,
				ClientUtils.scaleSize(Sizes.BUTTON, dm), ClientUtils.scaleToScreen(55, dm), ClientUtils.scaleHeight(00, dm), 0x00);
		backButtons[0].setOnTouchListener(backTouchListener);
		// Only the array reference is cleared; the button stays in the layout with its listener.
		backButtons = null;
	}

}

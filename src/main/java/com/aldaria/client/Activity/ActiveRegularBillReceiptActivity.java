/*
 * Builds a read-only receipt screen for one archived automatic bill payment. onCreate reads the
 * display metrics and scales every size and offset with them. It then stacks a background layout,
 * a vertical block of nine text labels, an optional bill icon and a back button. When the
 * launching intent carries extras, the record named by the "archiveID" extra is loaded through
 * DocumentHeaderDao and its fields are formatted into the labels, with two numeric codes turned
 * into text. goBack sets result 1 when layoutMain is shown, then finishes the activity.
 */
package com.aldaria.client.Activity;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.cache.BillIconMapper;
import com.aldaria.client.dao.DocumentHeaderDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.CardHolder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ActiveRegularBillReceiptActivity extends BaseActivity
{		
	/* TextViews that show the values of the archived receipt */
	TextView[] valueLabels;

	private TextWatcher dueDateWatcher = new ReceiptSlashWatcher(this);
	private TextWatcher amountWatcher = new ReceiptAmountWatcher(this);
	private TextWatcher balanceWatcher = new ReceiptTotalWatcher(this);
	/**
	 * Attached to the back button in onCreate, which only happens when the intent has extras.
	 */
	private View.OnTouchListener backTouchListener = new ReceiptButtonTouchListener(this);

	/* Closes the screen, reporting result 1 when the result view is visible */
	static void goBack(ActiveRegularBillReceiptActivity activity)
	{
		try
		{
			// isShown is true only when layoutMain and all its ancestors are visible and attached
			// to a window; otherwise the activity keeps its default result when it finishes.
			if (activity.layoutMain.isShown())
			{
				activity.setResult(1);
			}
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
		/* Receiver for incoming SMS data broadcasts */		
		registerReceiver( this.smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver( this.smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));		
	
		DisplayMetrics dm = new DisplayMetrics();
		// Every scale call below reads dm, so widths, heights and offsets follow the device's
		// screen.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		setHelpMessage("در این قسمت رسید پرداخت قبض خودکار را مشاهده مینمائید .");

		// Element 0 of the returned array is the parent for the value block, the icon frame and
		// the back button.
		LinearLayout[] oMainArray = new WidgetBuilder(layoutMain).addLayouts(new Drawable[]{
				this.getResources().getDrawable(R.drawable.act_regular_bill_receipt)}, this,
					ClientUtils.scaleSize(Sizes.RECEIPT_BACKGROUND, dm),
					ClientUtils.scaleHeight(-60, dm), dm);

		/**
		 * LAYOUT VALUES
		 */
		WidgetBuilder oInnerValues1 = new WidgetBuilder(oMainArray[0]);

		int[] cInner1YMargin = new int[1];
		int nIX = 0;
		cInner1YMargin[nIX++] = ClientUtils.scaleHeight(8, dm);
		
		// The same typeface is passed to all nine value labels.
		Typeface ty = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
		LinearLayout[] oValues1 = oInnerValues1.addLayoutsVertical(
				new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.RECEIPT_VALUES, dm),
				ClientUtils.scaleToScreen(7, dm),ClientUtils.scaleHeight(30, dm), 0);

		WidgetBuilder oValuesWidgetBuilder = new WidgetBuilder(oValues1[0]);
		{
			// One width per label, in the same order as valueLabels: indices 0 to 2 and 8 are
			// wide, 3 to 7 are narrow.
			Size[] cWidths       = {
					ClientUtils.scaleSize(Sizes.RECEIPT_WIDE_VALUE, dm),
					ClientUtils.scaleSize(Sizes.RECEIPT_WIDE_VALUE, dm),
					ClientUtils.scaleSize(Sizes.RECEIPT_WIDE_VALUE, dm),
					ClientUtils.scaleSize(Sizes.RECEIPT_NARROW_VALUE, dm),
					ClientUtils.scaleSize(Sizes.RECEIPT_NARROW_VALUE, dm),
					ClientUtils.scaleSize(Sizes.RECEIPT_NARROW_VALUE, dm),
					ClientUtils.scaleSize(Sizes.RECEIPT_NARROW_VALUE, dm),
					ClientUtils.scaleSize(Sizes.RECEIPT_NARROW_VALUE, dm),
					ClientUtils.scaleSize(Sizes.RECEIPT_WIDE_VALUE, dm)};

			// Sized from cWidths; each of the nine assignments below advances nIX, so adding a
			// label needs a width, a margin and a drawable slot together.
			int[] cValuesYMargin = new int[cWidths.length];
			nIX = 0;

			cValuesYMargin[nIX++] = ClientUtils.scaleHeight(-8, dm);
			cValuesYMargin[nIX++] = ClientUtils.scaleHeight(-16, dm);
			cValuesYMargin[nIX++] = ClientUtils.scaleHeight(-16, dm);
			cValuesYMargin[nIX++] = ClientUtils.scaleHeight(-16, dm);
			cValuesYMargin[nIX++] = ClientUtils.scaleHeight(-17, dm);
			cValuesYMargin[nIX++] = ClientUtils.scaleHeight(-14, dm);
			cValuesYMargin[nIX++] = ClientUtils.scaleHeight(-15, dm);
			cValuesYMargin[nIX++] = ClientUtils.scaleHeight(-16, dm);
			cValuesYMargin[nIX++] = ClientUtils.scaleHeight(-16, dm);

			// The nine null drawables line up with the nine widths and margins, giving text-only
			// labels.
			valueLabels = oValuesWidgetBuilder.addTextViewsArrayTyped(new Drawable[] {
					null,
					null,
					null,

					null,null,null,

					null,

					null,

					null
			}, this, cWidths, 0, cValuesYMargin,ty, AppSettings.getScale(),7);

			valueLabels[0].setGravity(Gravity.CENTER);
			valueLabels[1].setGravity(Gravity.FILL);
			valueLabels[2].setGravity(Gravity.FILL);
			valueLabels[3].setGravity(Gravity.CENTER);
			valueLabels[4].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			valueLabels[5].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			valueLabels[6].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			valueLabels[7].setGravity(Gravity.FILL);
			valueLabels[8].setGravity(Gravity.FILL);
		}
			
		// Retrieve records
		Bundle data = getIntent().getExtras();
		// Without extras no record is read and no back button is added, so the labels stay empty.
		if(data != null)
		{
			DocumentHeaderDao oFinanceDao = new DocumentHeaderDao(this);
			
			// read archived record
			CardHolder oPayBillCardHolder = oFinanceDao.loadRecord(data.getInt("archiveID"));
			// The DAO is closed as soon as the record is read; the CardHolder is still used
			// afterwards.
			oFinanceDao.close();
			
			valueLabels[0].setText(oPayBillCardHolder.getLabel8());
			valueLabels[1].setText(oPayBillCardHolder.getLabel2());
			valueLabels[2].setText(oPayBillCardHolder.getLabel3());

			String value = "";
			// label1 is parsed as a decimal short; codes 6, 7 and any other unlisted value leave
			// an empty label, and non-numeric text throws NumberFormatException out of onCreate.
			switch (Short.parseShort(oPayBillCardHolder.getLabel1())) {
				case 0:
					value = getString(R.string.others);
					break;
				case 1:
					value = getString(R.string.water);
					break;
				case 2:
					value = getString(R.string.electric);
					break;
				case 3:
					value = getString(R.string.gas);
					break;
				case 4:
					value = getString(R.string.phone);
					break;
				case 5:
					value = getString(R.string.mobile);
					break;
				case 8:
					value = getString(R.string.mayoralty);
					break;
				case 9:
					value = getString(R.string.public2);
					break;
				default:
					break;
			}
			valueLabels[3].setText(value);
			valueLabels[4].setText(ClientUtils.groupByFour(oPayBillCardHolder.getLabel9()));
			// Shown smaller than the base scale; label 5 is reduced by 3 instead.
			valueLabels[4].setTextSize(AppSettings.getScale()-4);
			value = "";
			// label4 is read as hexadecimal and the result is re-parsed as a decimal short; for
			// example "0A" becomes 10 and "05" becomes 5, while "10" becomes 16 and falls to
			// default, leaving the label empty.
			switch (Short.parseShort(String.valueOf(Integer.parseInt(oPayBillCardHolder.getLabel4(), 16)))) {
				case 0:
					value = "روز آخر مهلت قبض";
					break;
				case 1:
					value = "به محض اعلام بدهکاری";
					break;
				case 5:
					value = "5 روز پیش از مهلت قبض";
					break;
				case 10:
					value = "10 روز پیش از مهلت قبض";
					break;
				default:
					break;
			}
			valueLabels[5].setText(value);
			valueLabels[5].setTextSize(AppSettings.getScale()-3);
			// A trimmed value of "000000" shows the unlimited text; any other value goes through
			// formatShortDate.
			valueLabels[6].setText(oPayBillCardHolder.getLabel6().trim().equals("000000") ?getString(R.string.unlimited): ClientUtils.formatShortDate(oPayBillCardHolder.getLabel6()));
			// An empty or blank label5 shows the unlimited text instead of a formatted amount.
			valueLabels[7].setText(oPayBillCardHolder.getLabel5().trim().equals("") ?getString(R.string.unlimited): ClientUtils.formatAmount(oPayBillCardHolder.getLabel5()));
			valueLabels[8].setText(ClientUtils.formatAmount(oPayBillCardHolder.getLabel7()));

			new BillIconMapper();
			// The icon is chosen from label3, the same value shown in label 2; a negative result
			// means no icon.
			int nIconRes = BillIconMapper.getBillIcon(oPayBillCardHolder.getLabel3());

			// Must stay after the last getter call on the holder.
			oPayBillCardHolder.release();

			if (nIconRes >= 0) {
				WidgetBuilder oBaseBuilder = new WidgetBuilder(oMainArray[0]);
				Size oIconFrameSize = ClientUtils.scaleSize(Sizes.BILL_ICON_FRAME, dm);
				// The frame's negated height is passed as the vertical offset.
				LinearLayout[]   oFirstLay = oBaseBuilder.addLayoutsVertical(
						new Drawable[1], this,
						oIconFrameSize,
						ClientUtils.scaleToScreen(60, dm),
						-oIconFrameSize.height, 0);
				
				//icons
				WidgetBuilder oBaseBuilder1 = new WidgetBuilder(oFirstLay[0]);
				ImageView[] oLogo = oBaseBuilder1.addImageViewRow(new Drawable[]{this.getResources().getDrawable(nIconRes)}, this,
						ClientUtils.scaleSize(Sizes.BILL_ICON, dm), ClientUtils.scaleHeight(59, dm), ClientUtils.scaleToScreen(40, dm));
			}

			// back button
			WidgetBuilder oBackButtonWrapper = new WidgetBuilder(oMainArray[0]);
			Button[] oBackButton = oBackButtonWrapper.addButtonRowAt(new Drawable[]{
					this.getResources().getDrawable(R.drawable.button_back_up)}, this,
					ClientUtils.scaleSize(Sizes.BACK_BUTTON, dm),
					ClientUtils.scaleToScreen(60, dm),
					ClientUtils.scaleHeight(-2, dm), 0);
			// The touch listener is the only handler set on this button.
			oBackButton[0].setOnTouchListener(this.backTouchListener);			
		}
	}
}

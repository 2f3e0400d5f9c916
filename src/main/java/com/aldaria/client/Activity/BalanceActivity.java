/*
 * Shows an archived account balance. onCreate reads the display metrics and builds a scaled
 * background, a vertical block of seven labels and a back button. When the intent has extras, the
 * labels are filled from the DocumentDetailDao record named by "archiveID": a shaped type name,
 * the title, two formatted amounts (the first in green), a date, a time, and a range built from
 * the footer and header. goBack sets result 1 when soundButton is shown and then finishes.
 */
package com.aldaria.client.Activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.dao.DocumentDetailDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.DocumentRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class BalanceActivity extends BaseActivity
{		
	private View.OnTouchListener backTouchListener = new BalanceBackTouchListener(this);

	/* Closes the screen, reporting result 1 when the result view is visible */
	static void goBack(BalanceActivity activity)
	{
		try
		{
			// soundButton comes from the base class; isShown requires it and all its ancestors to
			// be visible and attached.
			if (activity.soundButton.isShown())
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
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		setHelpMessage("موجودي حساب در اين صفحه قابل مشاهده مي باشد. تاريخ و ساعت دريافت موجودي از پايگاه داده مؤسسه نمونه در صفحه نمايش داده شده است. همچنين زمان دريافت پيام توسط تلفن همراه در پايان صفحه ثبت شده است");


		LinearLayout[] oMainArray = new WidgetBuilder(layoutMain).addLayouts(new Drawable[]{
				this.getResources().getDrawable(R.drawable.back_balance)}, this,
					ClientUtils.scaleSize(Sizes.BALANCE_BACKGROUND, dm),
					ClientUtils.scaleHeight(-60, dm), dm);

		/**
		 * LAYOUT VALUES
		 */
		WidgetBuilder oInnerValues1 = new WidgetBuilder(oMainArray[0]);

		int[] cInner1YMargin  = new int[1];
		cInner1YMargin[0]     = ClientUtils.scaleHeight(8, dm);
		
		Typeface ty = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
		ClientUtils.scaleSize(Sizes.BALANCE_HEADER, dm);
		LinearLayout[] oValues1 = oInnerValues1.addLayoutsVertical(
				new Drawable[1], this, ClientUtils.scaleSize(Sizes.BALANCE_VALUES, dm),
				ClientUtils.scaleToScreen(5, dm), ClientUtils.scaleHeight(29, dm), 0);
		WidgetBuilder oValues = new WidgetBuilder(oValues1[0]);
		// Seven offsets, one per label in oErrorMessages; later assignments reuse the same array.
		int[] oValuesYMargin        = new int[7];
		TextView[]   oErrorMessages = null;
		{
		  Size oAllMessageLabelSize = ClientUtils.scaleSize(Sizes.BALANCE_VALUE, dm);

		  // Labels 2, 4, 5 and 6 are shifted by a scaled -1, while 0, 1 and 3 keep no offset.
		  int nShift = ClientUtils.scaleHeight(-1, dm);
		  oValuesYMargin[6] = nShift;
		  oValuesYMargin[5] = nShift;
		  oValuesYMargin[4] = nShift;
		  oValuesYMargin[2] = nShift;
		  oValuesYMargin[3] = 0;
		  oValuesYMargin[1] = 0;
		  oValuesYMargin[0] = 0;
		
		  // All seven labels share one scaled size and the BYEKAN typeface.
		  oErrorMessages = oValues.addTextViewsTyped(
		    new Drawable[]{null, null, null, null, null, null, null}, this, oAllMessageLabelSize, 0,
		    oValuesYMargin, ty, AppSettings.getScale(),7);
		}
		
		// Retrieve records
		Bundle data = getIntent().getExtras();
		// Without extras the labels stay empty, but the back button below is still added.
		if(data != null)
		{
			DocumentDetailDao oDetailsDao = new DocumentDetailDao(this);

			// read balance record
			DocumentRecord oBalanceRecord = oDetailsDao.loadRecord(data.getInt("archiveID"));

			// The loan type name is passed through PersianTextShaper before display and centred
			// horizontally.
			oErrorMessages[0].setText(PersianTextShaper.shapeText(ClientUtils.getLoanTypeName(oBalanceRecord.getKind())));
			oErrorMessages[0].setGravity(Gravity.CENTER_HORIZONTAL);
			oErrorMessages[1].setText(oBalanceRecord.getTitle());
			oErrorMessages[2].setText(ClientUtils.formatAmount(oBalanceRecord.getDetail()));
			oErrorMessages[2].setTextColor(Color.GREEN);
			oErrorMessages[3].setText(ClientUtils.formatAmount(oBalanceRecord.getRemark()));
			oErrorMessages[4].setText(ClientUtils.formatDate(oBalanceRecord.getStatus()));
			oErrorMessages[5].setText(ClientUtils.formatTime(oBalanceRecord.getNote()));
			// formatDateTimeRange takes the footer first and the header second.
			oErrorMessages[6].setText(
			  ClientUtils.formatDateTimeRange(oBalanceRecord.getFooter(), oBalanceRecord.getHeader()));
			
			// Released only after every getter on the record has been read.
			oDetailsDao.release();
		}
		
		WidgetBuilder oTail = new WidgetBuilder(oMainArray[0]);

		Size oSmallTailLabelSize = ClientUtils.scaleSize(Sizes.BALANCE_TAIL_LABEL, dm);
		Size oFontSize           = ClientUtils.scaleSize(Sizes.BALANCE_TAIL_FONT, dm);

		oValuesYMargin[0]        = ClientUtils.scaleHeight(1, dm);
		oValuesYMargin[1]        = 0;
		oValuesYMargin[2]        = oValuesYMargin[0];
		oValuesYMargin[3]        = 0;
		oValuesYMargin[4]        = 0;
		oValuesYMargin[5]        = oValuesYMargin[2];
		
		// back button
		WidgetBuilder oBachButton1 = new WidgetBuilder(oMainArray[0]);
		// Added whether or not a record was loaded, so the screen can always be left.
		View[] oBackButton = oBachButton1.addButtonRowAt(new Drawable[]{
			this.getResources().getDrawable(R.drawable.button_back_up)}, this,
			ClientUtils.scaleSize(Sizes.BACK_BUTTON, dm),
			ClientUtils.scaleToScreen(60, dm),
			ClientUtils.scaleHeight(14, dm), 0);
		oBackButton[0].setOnTouchListener(this.backTouchListener);			
	}
}

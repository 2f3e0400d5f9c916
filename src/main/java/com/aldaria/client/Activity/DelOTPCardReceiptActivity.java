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

import com.aldaria.client.dao.TransferDetailDAO;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.AuthRequest;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class DelOTPCardReceiptActivity extends BaseActivity {

	private View.OnTouchListener backTouchListener = new DelOTPCardReceiptBackTouchListener(this);

	void goBack() {
		try {
			// Result 1 is set only when the SMS button is showing. Otherwise the caller gets the
			// default result.
			if (smsButton.isShown()) {
				setResult(1);
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both SMS actions are routed to the same smsReceiver on this receipt screen.
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		setHelpMessage("\u0631\u0633\u064a\u062f \u0644\u063a\u0648 \u062d\u0648\u0627\u0644\u0647 \u0628\u0631\u062f\u0627\u0634\u062a \u0628\u062f\u0648\u0646 \u06a9\u0627\u0631\u062a \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0642\u0627\u0628\u0644 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0628\u0627\u0634\u062f");

		WidgetBuilder widgetBuilder = new WidgetBuilder(layoutMain);
		LinearLayout[] layout = widgetBuilder.addLayouts(new Drawable[] { getResources().getDrawable(
				R.drawable.otp_receipte_back) }, this, 
				ClientUtils.scaleSize(new Size(214, 140), metrics), 
				ClientUtils.scaleHeight(-60, metrics), metrics);
			
		WidgetBuilder widgetBuilderRow1 = new WidgetBuilder(layout[0]);

		// One entry, sized to match the single inner layout. The array is never used afterwards.
		int[] paddingTop = new int[new Drawable[1].length];
		paddingTop[0] = ClientUtils.scaleHeight(12, metrics);
		
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");
		ClientUtils.scaleSize(Sizes.SIZE_20, metrics);

		LinearLayout[] rowLayout = widgetBuilderRow1.addLayoutsVertical(new Drawable[1], this, ClientUtils
				.scaleSize(Sizes.SIZE_224, metrics), ClientUtils.scaleToScreen(7,
				metrics), ClientUtils.scaleHeight(36, metrics), 0);			
		
		
		WidgetBuilder widgetBuilderValue1 = new WidgetBuilder(rowLayout[0]);
		Drawable[] valueBackgrounds = new Drawable[5];
		Size[] valueSizes = new Size[5];
		for (int i = 0; i < 5; i++) {
			valueSizes[i] = ClientUtils.scaleSize(new Size(173, 35), metrics);
		}
		// the third row is wider than the others
		valueSizes[2] = ClientUtils.scaleSize(new Size(200, 35), metrics);
		// Five views are created but only the first three are filled below.
		TextView[] valueViews = widgetBuilderValue1
				.addTextViewsArrayTyped(valueBackgrounds, this, valueSizes, 0,
						new int[] { ClientUtils.scaleHeight(-9, metrics),
								ClientUtils.scaleHeight(-13, metrics),
								ClientUtils.scaleHeight(-12, metrics),
								ClientUtils.scaleHeight(-11, metrics),
								ClientUtils.scaleHeight(-12, metrics) },
						typeface, AppSettings.getScale(), 7);


		Bundle extras = getIntent().getExtras();
		
		TransferDetailDAO TransferDAO = new TransferDetailDAO(this);
		if (extras != null) {
			// With no archiveID key getInt returns 0, which is passed on to the lookup.
			int archiveId = extras.getInt("archiveID");
			AuthRequest items = TransferDAO
					.getTransferDetail(archiveId);

			valueViews[0].setGravity(Gravity.FILL);
			valueViews[1].setGravity(Gravity.FILL);			
			valueViews[2].setGravity(Gravity.FILL);

		valueViews[0].setText(ClientUtils.normalizeDecimal(items
		.getTitle()));
			
			valueViews[1].setText(ClientUtils.formatAmount(items
					.getLabel()));
			
			valueViews[2].setText(ClientUtils.formatDateTimeRange(
			items.getToken(), items.getSecret()));		

			// Released only inside this block. Without extras no DAO query runs, but the DAO is
			// still constructed.
			TransferDAO.release();
		}
		
		WidgetBuilder widgetBuilderDetail = new WidgetBuilder(layout[0]);

		LinearLayout[] buttonLayout = widgetBuilderDetail.addLayoutsPadded(
				new Drawable[1],
				this,
				ClientUtils.scaleSize(Sizes.receiptButtonBar, metrics),
				ClientUtils.scaleToScreen(9, metrics),
				ClientUtils.scaleHeight(-136, metrics),
				0);
		WidgetBuilder buttonBuilder = new WidgetBuilder(buttonLayout[0]);

		Button[] buttons = null;
		// The second slot is null and gets no listener, so back is the only active button.
		buttons = buttonBuilder.addButtonRowPair(new Drawable[] { getResources().getDrawable(
				R.drawable.button_back_up), null }, this,
				ClientUtils.scaleSize(Sizes.button, metrics), ClientUtils
						.scaleToScreen(55, metrics), 0, 0);
		buttons[0].setOnTouchListener(backTouchListener);	
	}

}

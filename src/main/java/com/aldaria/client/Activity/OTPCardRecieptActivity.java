/*
 * Displays a stored receipt chosen by the "archiveID" extra and offers a back button. onCreate
 * registers smsReceiver for three broadcast actions and builds a front panel from the
 * otp_card_reciept drawable. It nests a vertical panel of eight text views, fills them from the
 * OTPCardRecieptDTO loaded through OTPCardRecieptDAO, and adds a back button wired to a listener
 * built with this activity. goBack chooses the result from whether smsButton is shown, then
 * finishes.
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
import com.aldaria.client.dao.OTPCardRecieptDAO;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.OTPCardRecieptDTO;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class OTPCardRecieptActivity extends BaseActivity {

	private View.OnTouchListener backListener = new OtpCardRecieptBackTouchListener(this);

	/**
	 * setResult(1) only happens while the SMS button is showing; otherwise the caller gets the
	 * default result code.
	 */
	void goBack() {
		// If smsButton.isShown throws, the exception is only printed and finish is skipped, so the
		// screen stays open.
		try {
			if (smsButton.isShown()) {
				setResult(1);
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same smsReceiver is registered once per action, three registrations in total.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_TRANSFER_CONFIRM_SMS"));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		setHelpMessage("\u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0628\u0631\u062f\u0627\u0634\u062a \u0648\u062c\u0647 \u0628\u062f\u0648\u0646 \u06a9\u0627\u0631\u062a \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0642\u0627\u0628\u0644 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0628\u0627\u0634\u062f. \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u06cc \u0627\u0632 \u062c\u0645\u0644\u0647 \u0634\u0645\u0627\u0631\u0647 \u062d\u0648\u0627\u0644\u0647\u060c \u0632\u0645\u0627\u0646 \u0627\u0646\u0642\u0636\u0627 \u0648 \u0632\u0645\u0627\u0646 \u0635\u062f\u0648\u0631 \u062d\u0648\u0627\u0644\u0647 \u0631\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f");

		int barHeight = ClientUtils.adjustForAspect(6, dm, (byte) 27);

		WidgetBuilder wb = new WidgetBuilder(layoutMain);

		Drawable[] srcs = { getResources().getDrawable(R.drawable.otp_card_reciept) };

		int[] offy=new int[srcs.length];
		
		// barHeight is first adjusted for the display's aspect, then scaled again by screen
		// height.
		offy[0]=ClientUtils.scaleHeight(barHeight, dm);

		Size size=	ClientUtils.scaleSize(Sizes.SIZE_27, dm);
		
		LinearLayout[]	front_panel = wb.addLayouts(srcs, this, size, ClientUtils.scaleHeight(-60, dm), dm);

		wb = new WidgetBuilder(front_panel[0]);

		Typeface byekan = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");
		size=	ClientUtils.scaleSize(Sizes.SIZE_200, dm);
		
		int paddingtop=ClientUtils.scaleToScreen(9, dm);
		int paddingbottom=ClientUtils.scaleHeight(52-14, dm);
		Size size2=	ClientUtils.scaleSize(Sizes.SIZE_33, dm);
		LinearLayout[] inner_panel = wb.addLayoutsVertical(new Drawable[1], this,size2,
				paddingtop, paddingbottom, 0);
		
		wb = new WidgetBuilder(inner_panel[0]);
		
		Size[] buttonSizes;
		// Eight empty slots give eight text views. buttonSizes gives each row its scaled 155 by 35
		// size, and offsetY gives each row its vertical shift, with rows 6 and 7 sharing one
		// value.
		srcs = new Drawable[8];

		buttonSizes = new Size[srcs.length];
		for (int i = 0; i < 8; i++) {
			buttonSizes[i] = ClientUtils.scaleSize(new Size(155, 35), dm);
		}
		
		Size confirm_size = new Size(155, 35);

		buttonSizes[5] = ClientUtils.scaleSize(confirm_size, dm);
		
		int[] offsetY = new int[srcs.length];
		offsetY[0] = ClientUtils.scaleHeight(-9, dm);
		offsetY[1] = ClientUtils.scaleHeight(-13, dm);
		offsetY[2] = ClientUtils.scaleHeight(-13, dm);
		offsetY[3] = ClientUtils.scaleHeight(-13, dm);
		offsetY[4] = ClientUtils.scaleHeight(-10, dm);
		offsetY[5] = ClientUtils.scaleHeight(-10, dm);
		offsetY[6] = ClientUtils.scaleHeight(-12, dm);
		offsetY[7] = offsetY[6];
		
		TextView[] textViews = wb.addTextViewsArrayTyped(srcs, this, buttonSizes, ClientUtils.scaleHeight(0, dm),offsetY,byekan,
				AppSettings.getScale(), 7);
		
		Bundle extras = getIntent().getExtras();
		// Without extras, all eight views stay empty. Bundle.getInt returns 0 when "archiveID" is
		// missing, and that 0 is passed to getReceipt.
		if (extras != null) {
			OTPCardRecieptDAO atmRecieptAdapter = new OTPCardRecieptDAO(this);
			OTPCardRecieptDTO receipt = atmRecieptAdapter.getReceipt(extras.getInt("archiveID"));
			textViews[0].setGravity(119);
			textViews[1].setGravity(119);
			textViews[2].setGravity(119);
			textViews[3].setGravity(119);
			textViews[4].setGravity(119);
			textViews[5].setGravity(119);
			textViews[6].setGravity(119);
			textViews[7].setGravity(119);
			textViews[0].setText(receipt.getReceiptNumber());
			// The card number is shown with a fixed six-digit prefix put in front of it.
			textViews[1].setText("610433" + receipt.getCardNumber());
			textViews[2].setText(receipt.getBankName());
			// Rows 3 and 4 go through formatAmount. Rows 5 to 7 each join two receipt values
			// through formatDateTimeRange, and rows 0 to 2 are shown as returned.
			textViews[3].setText(ClientUtils.formatAmount(receipt
					.getExpiry()));
			textViews[4].setText(ClientUtils.formatAmount(receipt
					.getMerchant()));
			textViews[5].setText(ClientUtils.formatDateTimeRange(receipt
					.getDateTime(), receipt
					.getTerminalId()));
			
			textViews[6].setText(ClientUtils.formatDateTimeRange(receipt
					.hideSmsButton(), receipt
					.startIdleTimer()));
			
			textViews[7].setText(ClientUtils.formatDateTimeRange(receipt
					.getBalance(), receipt
					.getAmount()));
			atmRecieptAdapter.hideSmsButton();
		}

		wb = new WidgetBuilder(front_panel[0]);

		srcs = new Drawable[1];
		srcs[0] = getResources().getDrawable(R.drawable.button_back_up);

		// The single back button is placed on front_panel[0], outside the inner text panel, with
		// scaled horizontal and vertical offsets.
		Button[] buttuns = wb.addButtonRowAt(srcs, this,
				ClientUtils.scaleSize(Sizes.button, dm),
				ClientUtils.scaleToScreen(70, dm), ClientUtils.scaleToScreen(-20, dm), 0);

		buttuns[0].setOnTouchListener(backListener);

	}

}

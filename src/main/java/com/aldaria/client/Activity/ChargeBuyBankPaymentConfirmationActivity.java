/*
 * Shows a confirmation screen for a charge purchase and, when the user presses send, packs it into
 * a binary SMS. onCreate registers the inherited smsReceiver, builds the layout with
 * WidgetBuilder, parses the "requestBuyBankPaymentConfirmation" extra into paymentData and fills
 * nine text views from it. It then wires the back and send buttons to their touch listeners.
 * sendChargeRequest reads only paymentData, so it needs onCreate to have parsed a record first. It
 * passes the packed bytes to ProgressDialogActivity, and onActivityResult closes this screen when
 * that activity comes back cancelled.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.dao.ChargeBuyBankPaymentConfirmationDAO;
import com.aldaria.client.dto.OrderRecord2;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ChargeBuyBankPaymentConfirmationActivity extends BaseActivity {
	/**
	 * Set only in onCreate when the intent carries extras; sendChargeRequest reads every field
	 * from it.
	 */
	OrderRecord2 paymentData;
	Button[] buttons = null;
	/**
	 * Both listeners take this activity; the send listener is the path into sendChargeRequest.
	 */
	private View.OnTouchListener backButtonTouchListener = new ChargeBuyBankPaymentConfirmationBackListener(this);
	private View.OnTouchListener sendButtonTouchListener = new ChargeBuyBankPaymentConfirmationSendListener(this);

	// Packs the charge request into a binary SMS and hands it to the progress dialog for sending.
	void sendChargeRequest() {
		String operatorCode = paymentData.getTitle();
		String mobileNumber = paymentData.getAddress();
		String chargeType = paymentData.getRemark();
		String simType = paymentData.getEmail();
		String paymentAmount = paymentData.getPhone().replaceAll(",", "").trim();
		// Parsing through Long drops leading zeros, so "010,000" is sent as "10000" and its length
		// byte is 5; an empty charge amount is sent empty, and a non-numeric one throws
		// NumberFormatException here.
		String chargeAmount = paymentData.getCity().replaceAll(",", "").trim();
		if (!chargeAmount.equals(""))
			chargeAmount = String.valueOf(Long.parseLong(chargeAmount));
		String topUpAmount = paymentData.getRegion().replaceAll(",", "").trim();
		String expiryDate = paymentData.getReference();
		byte accountType = paymentData.getStatusCode();
		String accountNumber = paymentData.getName();
		byte[] header = SmsPacketBuilder.buildShortPacket((byte) -94, com.aldaria.client.dto.AppSettings.getHost(),
				accountType, accountNumber);
		// The total is the header plus fixed fields (3+1+1+10+6) plus three length bytes plus the
		// three variable amounts; e.g. a 5-character charge, an empty top-up and a 6-character
		// payment give header.length + 35 bytes.
		byte[] message = new byte[header.length + 3 + 1 + 1 + 10 + 1 + chargeAmount.length() + 6 + 1
				+ topUpAmount.length() + 1 + paymentAmount.length()];
		System.arraycopy(header, 0, message, 0, header.length);
		int offset = header.length;
		// Fixed-width fields: exactly 3, 1, 1, 10 and 6 bytes are copied from each zero-padded
		// value, so every field starts at a known offset.
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(operatorCode, 3)), 0, message, offset, 3);
		offset += 3;
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(simType, 1)), 0, message, offset, 1);
		offset += 1;
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(chargeType, 1)), 0, message, offset, 1);
		offset += 1;
		// The mobile number goes out as stored, without the leading "0" that onCreate adds for
		// display.
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(mobileNumber, 10)), 0, message, offset, 10);
		offset += 10;
		// Each variable amount is written as one length byte followed by that many bytes; the
		// length is the character count of the comma-stripped string.
		message[offset] = (byte) chargeAmount.length();
		offset += 1;
		System.arraycopy(ClientUtils.toByteArray(chargeAmount), 0, message, offset, chargeAmount.length());
		offset += chargeAmount.length();
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(expiryDate, 6)), 0, message, offset, 6);
		offset += 6;
		message[offset] = (byte) topUpAmount.length();
		offset += 1;
		System.arraycopy(ClientUtils.toByteArray(topUpAmount), 0, message, offset, topUpAmount.length());
		offset += topUpAmount.length();
		// The payment amount is the last field, so it is written at offset + 1 and offset is not
		// advanced.
		message[offset] = (byte) paymentAmount.length();
		System.arraycopy(ClientUtils.toByteArray(paymentAmount), 0, message, offset + 1, paymentAmount.length());
		Bundle bundle = new Bundle();
		bundle.putByteArray("smsMessage", message);
		// The "message" extra is the text the progress dialog shows while the request is sent.
		bundle.putString("message",
				" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
		Intent intent = new Intent(this, ProgressDialogActivity.class);
		intent.putExtras(bundle);
		// Request code 0; onActivityResult checks only the result code.
		startActivityForResult(intent, 0);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result closes this screen; any other result leaves the confirmation visible.
		if (resultCode == RESULT_CANCELED) {
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		// Both SMS actions are delivered to the same inherited receiver.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		String helpMessage = "\u0631\u0633\u064a\u062f \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0645\u0646\u0638\u0645 \u0628\u0647\u0645\u0631\u0627\u0647 \u0633\u0627\u064a\u0631 \u0645\u0634\u062e\u0635\u0627\u062a \u0622\u0646 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f";
		setHelpMessage(helpMessage);
		WidgetBuilder wb = new WidgetBuilder(layoutMain);
		LinearLayout[] lls = wb.addLayouts(new Drawable[] { getResources().getDrawable(R.drawable.charge_bankpayment_conf) },
				ChargeBuyBankPaymentConfirmationActivity.this,
				ClientUtils.scaleSize(Sizes.backgroundWidth, dm),
				ClientUtils.scaleHeight(-50, dm), dm);
		wb = new WidgetBuilder(lls[0]);

		int[] bottomMargins = new int[new Drawable[1].length];
		bottomMargins[0] = ClientUtils.scaleHeight(6, dm);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		ClientUtils.scaleSize(Sizes.textWidth, dm);
		Drawable[] myDrawables;
		myDrawables = new Drawable[1];
		LinearLayout[] layouts = wb.addLayoutsVertical(myDrawables, this, ClientUtils.scaleSize(Sizes.contentWidth, dm),
				ClientUtils.scaleToScreen(7, dm), ClientUtils.scaleHeight(30, dm), 0);
		WidgetBuilder wb2 = new WidgetBuilder(layouts[0]);
		// Nine rows, top to bottom: the name field, operator, SIM type, charge type, mobile,
		// charge amount, payment amount, expiry and top-up amount; the indexes below follow this
		// order.
		myDrawables = new Drawable[9];
		Size[] sizes = new Size[myDrawables.length];
		for (int i = 0; i < sizes.length; i++) {
			sizes[i] = ClientUtils.scaleSize(new Size(135, 35), dm);
		}
		int[] margins = new int[myDrawables.length];
		margins[0] = ClientUtils.scaleHeight(-9, dm);
		margins[1] = ClientUtils.scaleHeight(-15, dm);
		margins[2] = ClientUtils.scaleHeight(-13, dm);
		margins[3] = ClientUtils.scaleHeight(-15, dm);
		margins[4] = ClientUtils.scaleHeight(-13, dm);
		margins[5] = ClientUtils.scaleHeight(-15, dm);
		margins[6] = ClientUtils.scaleHeight(-15, dm);
		// Row 7 reuses row 5's spacing.
		margins[7] = margins[5];
		margins[8] = ClientUtils.scaleHeight(-15, dm);

		TextView[] tvs = wb2.addTextViewsArrayTyped(myDrawables, this, sizes, 0, margins, tf, com.aldaria.client.dto.AppSettings.getScale(), 7);
		tvs[0].setGravity(Gravity.FILL);
		tvs[1].setGravity(Gravity.CENTER);
		tvs[2].setGravity(Gravity.CENTER);
		tvs[3].setGravity(Gravity.CENTER);
		tvs[4].setGravity(Gravity.FILL);
		tvs[5].setGravity(Gravity.FILL);
		tvs[6].setGravity(Gravity.FILL);
		tvs[7].setGravity(Gravity.FILL);
		tvs[8].setGravity(Gravity.FILL);
		tvs[0].setTextColor(Color.BLACK);
		tvs[1].setTextColor(Color.BLACK);
		tvs[2].setTextColor(Color.BLACK);
		tvs[3].setTextColor(Color.BLACK);
		tvs[4].setTextColor(Color.BLACK);
		tvs[5].setTextColor(Color.BLACK);
		tvs[6].setTextColor(Color.BLACK);
		tvs[7].setTextColor(Color.BLACK);
		tvs[8].setTextColor(Color.BLACK);

		// Without extras, no record is parsed, the rows stay unfilled and paymentData stays null.
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String respQuery = extras.getString("requestBuyBankPaymentConfirmation");
			ChargeBuyBankPaymentConfirmationDAO chargeDao = new ChargeBuyBankPaymentConfirmationDAO(this);	

			// parseRecord is static; the DAO instance is only needed for hideSmsButton below.
			paymentData=ChargeBuyBankPaymentConfirmationDAO.parseRecord(respQuery);    

			tvs[0].setText(paymentData.getName());

			// Only operator code "936" gets an operator label; any other code leaves that row as
			// built.
			if(paymentData.getTitle().equals("936"))
				tvs[1].setText(PersianTextShaper.shapeText("\u0627\u06cc\u0631\u0627\u0646\u0633\u0644"));//operator code


			//SIM type
			if(paymentData.getEmail().equals("0")) tvs[2].setText(PersianTextShaper.shapeText("\u0627\u0639\u062a\u0628\u0627\u0631\u06cc"));

			else if(paymentData.getEmail().equals("1")){
				// SIM type "1" blanks the charge-type and charge-amount rows; the charge-type
				// check below keeps the charge-type row blank for this SIM type.
				tvs[2].setText(PersianTextShaper.shapeText("\u062f\u0627\u0626\u0645\u06cc"));
				tvs[3].setText("");
				tvs[5].setText("");
			}

			//charge type
			if(paymentData.getRemark().equals("0")) {
				if(paymentData.getEmail().equals("1")) tvs[3].setText("");
				else tvs[3].setText(PersianTextShaper.shapeText("\u0639\u0627\u062f\u06cc"));
			}
			else if(paymentData.getRemark().equals("1")) tvs[3].setText(PersianTextShaper.shapeText("\u0634\u06af\u0641\u062a \u0627\u0646\u06af\u06cc\u0632"));


			if(tvs[5].toString().trim().equals("0")) tvs[5].setText("");
			// The stored mobile lacks the leading zero, so a 10-digit value displays as 11
			// characters.
			tvs[4].setText("0"+paymentData.getAddress());// 0 + mobile number

			// Amount rows are shown only for SIM types other than "1". An empty charge amount
			// shows the same fixed label used below for an expiry of "000000" and an empty top-up.
			if(!paymentData.getEmail().equals("1")){
				if(paymentData.getCity().equals(""))tvs[5].setText(PersianTextShaper.shapeText("\u0646\u0627\u0645\u062d\u062f\u0648\u062f"));
				else tvs[5].setText(ClientUtils.formatAmount(paymentData.getCity()));

				tvs[6].setText(ClientUtils.formatAmount(paymentData.getPhone()));

			}
			else{
				tvs[5].setText("");
				tvs[6].setText("");
			}

			// "000000" is the expiry value that selects the fixed label instead of a formatted
			// date; the label is centred.
			if(paymentData.getReference().equals("000000")){
				tvs[7].setText(PersianTextShaper.shapeText("\u0646\u0627\u0645\u062d\u062f\u0648\u062f"));
				tvs[7].setGravity(Gravity.CENTER);
			}
			else{
				tvs[7].setText(ClientUtils.formatDate(paymentData.getReference()));

			}

			if(paymentData.getRegion().equals("")){
				tvs[8].setText(PersianTextShaper.shapeText("\u0646\u0627\u0645\u062d\u062f\u0648\u062f"));
				tvs[8].setGravity(Gravity.CENTER);
			}
			else{
				tvs[8].setText(ClientUtils.formatAmount(paymentData.getRegion()));
			}
			WidgetBuilder wb3 = new WidgetBuilder(lls[0]);
			myDrawables = new Drawable[1];

			Size size=ClientUtils.scaleSize(new Size(70, 35), dm);
			LinearLayout[] lls3 = wb3.addLayoutsVertical(myDrawables, this, size,
					ClientUtils.scaleToScreen(100, dm),
					ClientUtils.scaleHeight(-20, dm), 0);
			WidgetBuilder wb4 = new WidgetBuilder(lls3[0]);
			// The single amount box reuses the row margins array and is always set to "0".
			TextView[] tvs2 = wb4.addTextViewsTyped(new Drawable[1], this, size,0, 
					margins, tf, com.aldaria.client.dto.AppSettings.getScale(), 5);

			tvs2[0].setText("0");
			tvs2[0].setGravity(Gravity.CENTER);
			tvs2[0].setTextColor(Color.BLACK);

			// Runs only when a record was parsed.
			chargeDao.hideSmsButton();
		}

		WidgetBuilder wb5 = new WidgetBuilder(lls[0]);
		LinearLayout[] lls4 = wb5.addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(Sizes.buttonBarWidth, dm),ClientUtils.scaleToScreen(9, dm),ClientUtils.scaleHeight(-10, dm), 0);
		WidgetBuilder wb6 = new WidgetBuilder(lls[0]);
		ClientUtils.scaleSize(Sizes.buttonRowWidth, dm);
		// Index 0 is the back button and index 1 the send button, matching the listener wiring
		// below.
		buttons = new WidgetBuilder(lls4[0]).addButtonRowPair(new Drawable[] { getResources().getDrawable(R.drawable.button_back_up),
				getResources().getDrawable(R.drawable.button_send_up) }, this, ClientUtils.scaleSize(Sizes.buttonWidth, dm), ClientUtils.scaleToScreen(9, dm), 0, ClientUtils.scaleToScreen(10, dm));
		buttons[0].setOnTouchListener(backButtonTouchListener);
		buttons[1].setOnTouchListener(sendButtonTouchListener);
	}

}

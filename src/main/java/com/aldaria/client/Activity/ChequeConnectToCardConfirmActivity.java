/*
 * Shows a four-field confirmation form (card number, account number, amount, title) and sends the
 * confirmed values as an SMS packet. onCreate parses the fixed-width "CARD_CONFIRM" extra into a
 * ResultMessage, prefills the fields from it, and wires the back and send buttons. The send
 * button's listener disables it and calls sendRequest. sendRequest either opens MessageActivity
 * with an error text or builds a packet and starts ProgressDialogActivity for a result.
 * onActivityResult then closes the screen or refills fields, and onResume re-enables the send
 * button after any of those screens returns.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.formatAmount;
import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSizeWithClamp;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.dao.PlaceholderDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ResultMessage;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

@SuppressWarnings("rawtypes")
public class ChequeConnectToCardConfirmActivity extends BaseActivity {

	/**
	 * Holds the four edit texts in the order created in onCreate: 0 card number, 1 account number,
	 * 2 amount, 3 title; sendRequest and onActivityResult rely on these indexes.
	 */
	TextView[] inputFields;
	/**
	 * Starts at 0 and changes only when a result with code 21 arrives; sendRequest puts it in the
	 * packet header as the account type byte.
	 */
	byte accountType = 0x00 ;
	/**
	 * Index 0 is back and index 1 is send; stays null until the end of onCreate, which is why
	 * onResume checks it.
	 */
	Button[] buttons = null;		
	/**
	 * Keeps the values parsed from the CARD_CONFIRM extra in onCreate.
	 */
	ResultMessage cardInfo;

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 0 equals Activity.RESULT_CANCELED, so a cancelled or zero result from any
		// screen started for a result closes this one too.
		if(resultCode == 0){
			finish();
		}
		else if(resultCode == 21){
			Bundle b = data.getExtras();
			if(b!=null){
				// Bundle.getByte returns 0 when ACC_TYPE is absent, so the type falls back to the
				// initial value.
				accountType =  b.getByte("ACC_TYPE");
				inputFields[1].setText(b.getString("ACC_NUM"));
			}
		}
		else if(resultCode == 12){
			Bundle b = data.getExtras();
			if(b!=null){
				// Code 12 replaces only the card number field and leaves accountType unchanged.
				inputFields[0].setText(b.getString("ACC_NUM"));
			}

		}
	}

	private OnTouchListener backListener = new OnTouchListener() {
		@Override
		public boolean onTouch(final View v, final MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				closeScreen();
			}
			// Returning false leaves the event unconsumed, so the button still gets its normal
			// touch handling.
			return false;
		}
	};

	private OnTouchListener sendListener = new OnTouchListener() {
		@Override
		public boolean onTouch(final View v, final MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Disabling the button stops repeated taps from sending the packet twice; onResume
				// turns it back on when the message or progress screen returns.
				v.setEnabled(false);
				sendRequest();
			}
			return false;
		}
	};

	private void closeScreen() {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Validates the entered values and sends the request as an SMS packet. */
	private void sendRequest() {
		// Checks run in order and the first failure picks the error text; valid is set only when
		// card and account numbers pass.
		boolean valid = false;
		String cardNumber = inputFields[0].getText().toString().trim();
		String accountNumber = inputFields[1].getText().toString().trim();
		// Comma separators added by formatAmount for display are stripped, e.g. "12,500" becomes
		// "12500", before the amount is zero-padded into the packet.
		String amount = inputFields[2].getText().toString().replaceAll("[,]", "").trim();
		String title = inputFields[3].getText().toString().trim();

		Intent goToMessage = new Intent(ChequeConnectToCardConfirmActivity.this, MessageActivity.class);
		Bundle b = new Bundle();
		b.putInt("archiveID", -1);
		if (cardNumber.length() <= 0) {
			b.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
		} else if (!cardNumber.startsWith("610433")) {
			b.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
		} else if (accountNumber.length() <= 0) {
			b.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
		} else {
			valid = true;
		}

		if (!valid) {
			goToMessage.putExtras(b);
			startActivity(goToMessage);
		}

		if (valid) {
			try {
				byte type = accountType;
				// Builds the header from command byte 66, the configured host, the account type
				// and the account number; the fixed fields are appended after it.
				byte[] header = SmsPacketBuilder.buildShortPacket((byte) 66, AppSettings.getHost(), type, accountNumber);
				// Header followed by fixed-width fields of 19, 6 and 10 bytes
				byte[] packet = new byte[header.length + 19 + 6 + 10];
				System.arraycopy(header, 0, packet, 0, header.length);
				int offset = header.length;
				// Exactly 19 bytes are copied: a longer padded value is cut to its first 19, and a
				// shorter one makes arraycopy throw, which the catch below prints, so no progress
				// screen opens.
				System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(cardNumber, 19)), 0, packet, offset, 19);
				offset = offset + 19;
				System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(amount, 6)), 0, packet, offset, 6);
				// offset is not advanced after the amount, so the title goes at offset + 6; with a
				// 20-byte header the card fills bytes 20–38, the amount 39–44 and the title 45–54
				// of a 55-byte packet.
				System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(title, 10)), 0, packet, offset + 6, 10);

				Bundle progressBundle = new Bundle();
				// The finished packet travels to ProgressDialogActivity under "smsMessage", with a
				// waiting text under "message".
				progressBundle.putByteArray("smsMessage", packet);
				progressBundle.putString("message",
						" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				Intent goToProg = new Intent(ChequeConnectToCardConfirmActivity.this, ProgressDialogActivity.class);
				goToProg.putExtras(progressBundle);
				// Request code 0; whatever the progress screen returns is handled by
				// onActivityResult.
				startActivityForResult(goToProg, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Called when the activity is first created.
	 *  Set layout
	 * */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both actions deliver to the same smsReceiver inherited from BaseActivity.
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		setHelpMessage("\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u06cc\u0647 \u0634\u062f\u0647 \u062a\u0627\u06cc\u06cc\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.");

		LinearLayout layoutBack[] = (new WidgetBuilder(layoutMain)).addLayouts(
				new Drawable[] { 
						getResources().getDrawable(R.drawable.backconfirmconction2)
				}, 
				this, 
				scaleSize(new Size(210,140), dm), 
				scaleHeight(-60,dm), 
				dm);

		WidgetBuilder builderForLinearLayoutBack = new WidgetBuilder(layoutBack[0]);


		scaleSize(Sizes.confirmTitle, dm);

		Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");

		Color.rgb(147, 0, 0);

		LinearLayout[] layoutForEditText = builderForLinearLayoutBack.addLayoutsVertical(
				new Drawable[] { null },
				this, 
				scaleSize(new Size(150,90), dm), 
				scaleToScreen(3,dm), 
				scaleHeight(25,dm), 
				0
		);

			// Creates the four edit texts in one vertical layout; their creation order fixes the
			// indexes used throughout the class.
			this.inputFields = (new WidgetBuilder(layoutForEditText[0])).addEditTexts(
					new Drawable[] {null,null,null,null},
					this, 
					scaleSize(new Size(150, 35), dm), 
					scaleToScreen(5,dm), 
					scaleHeight(5,dm), 
					scaleHeight(-13,dm),
					AppSettings.getScale()
			);
			
			Bundle b = getIntent().getExtras();
			
			String cardConfirm="";
			// Stays empty when the activity was started without extras.
			if(b != null){cardConfirm = b.getString("CARD_CONFIRM");}
			
			new PlaceholderDao(this);
			ResultMessage cardInfo = new ResultMessage();
			
			// Fixed-width fields: kind, status, then values of 10, 10, 6 and 10 characters
			if(!cardConfirm.substring(1, 2).equals("0")){
				// When the second character is not '0', the kind is the first two characters as
				// hex, e.g. "1A" gives 26; the byte cast wraps values over 127, e.g. "FF" gives
				// -1.
				cardInfo.setKind((byte) Integer.parseInt(cardConfirm.substring(0,2),16));
			}
			else{
				// Otherwise only the first character is read, e.g. "30" gives kind 3.
				cardInfo.setKind((byte) Integer.parseInt(cardConfirm.substring(0,1),16));
			}
			
			// Fields follow as (start, length) pairs: status 1 character at 2, code 10 at 3, card
			// digits 10 at 13, amount 6 at 23 and title 10 at 29, 39 characters in all.
			cardInfo.setStatus(Byte.parseByte ( ClientUtils.substringRange(cardConfirm , 2,1) ) );
			cardInfo.setCode (ClientUtils.normalizeDecimal( ClientUtils.substringRange(cardConfirm, 3,10) ) );
			cardInfo.setExtra ( 
					"610433" + ClientUtils.normalizeDecimal( ClientUtils.substringRange(cardConfirm, 13,10) )
			);
			cardInfo.setHint ( ClientUtils.normalizeDecimal( ClientUtils.substringRange(cardConfirm, 23,6) ) );
			cardInfo.setTitle ( ClientUtils.normalizeDecimal( ClientUtils.substringRange(cardConfirm, 29,10) ) );
			
			this.cardInfo = cardInfo;

			
			// Fields 0–2 get a numeric keyboard and field 3, the title, keeps the default input
			// type; style 1 passed to setTypeface is Typeface.BOLD.
			this.inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
			this.inputFields[0].setTypeface(typeface, 1);
			this.inputFields[0].setFocusable(true);
			this.inputFields[0].setText(cardInfo.getExtra());
			
			this.inputFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
			this.inputFields[1].setTypeface(typeface, 1);
			this.inputFields[1].setFocusable(true);
			this.inputFields[1].setText(cardInfo.getCode());
			
			this.inputFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
			this.inputFields[2].setTypeface(typeface, 1);
			this.inputFields[2].setFocusable(true);
			// The amount is shown with formatAmount, whose separators sendRequest removes again
			// before sending.
			this.inputFields[2].setText(formatAmount(cardInfo.getHint()));
			
			this.inputFields[3].setTypeface(typeface, 1);
			this.inputFields[3].setFocusable(true);
			this.inputFields[3].setText(cardInfo.getTitle());


		new WidgetBuilder(layoutBack[0]);
		scaleSizeWithClamp(Sizes.buttonsParent, dm);
		scaleSize(Sizes.innerArea, dm);
		this.buttons = null;

		new WidgetBuilder(layoutForEditText[0]);
		scaleSizeWithClamp(Sizes.buttonHeight, dm);

		Color.rgb(0, 0, 120);

		{
			LinearLayout layout[] = (new WidgetBuilder(layoutBack[0])).addLayoutsPadded(
					new Drawable[] {
							null
					}, 
					this, 
					scaleSize(Sizes.confirmButtonRow, dm), 
					scaleToScreen(0, dm), 
					scaleHeight(-1, dm), 
					0
			);

			Drawable layoutBackGround[] = { 
					getResources().getDrawable(R.drawable.button_back_up), 
					getResources().getDrawable(R.drawable.button_send_up) 
			};
			// Buttons come back in drawable order: back first, then send.
			buttons = (new WidgetBuilder(layout[0])).addButtonRowPair(
					layoutBackGround, 
					this, 
					scaleSize(Sizes.button, dm), 
					scaleToScreen(13,dm),
					scaleHeight(2, dm), 
					scaleToScreen(10,dm)
			);

		}

		buttons[0].setOnTouchListener(this.backListener);
		buttons[1].setOnTouchListener(this.sendListener);
	}
	
	/** Re-enables the send button when the activity comes back to the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		if(buttons!=null){
			// Only the send button is re-enabled; the length check guards index 1.
			if(buttons.length>1){buttons[1].setEnabled(true);}
		}
	}
}

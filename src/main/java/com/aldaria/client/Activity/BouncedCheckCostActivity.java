/*
 * Collects the details of a bounced-cheque request and packs them into a byte message that a
 * progress-dialog screen sends. onCreate builds the whole form with WidgetBuilder and attaches
 * listener objects that hold this activity. The static helpers act on the activity passed to them:
 * two open an account list, one closes the screen, and one validates and sends. The two account
 * fields cannot be focused, so they are filled only in onActivityResult, which also stores the
 * accountType that sendRequest writes into the packet.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.aldaria.client.R;
import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.AutoFocusWatcher;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class BouncedCheckCostActivity extends BaseActivity {

	/**
	 * Index order follows the five sizes given to addEditTextsArray: 0 is the account, 1 the
	 * cheque series, 2 the first six digits of the serial, 3 the second account and 4 the amount;
	 * sendRequest reads them by these indexes.
	 */
	EditText[] entryFields;
	/**
	 * Only element 0 is used; it holds the last two serial digits, which sendRequest appends to
	 * entryFields[2].
	 */
	EditText[] shortFields;

	/**
	 * Reused as scratch while onCreate adds buttons and reset to null between rows, so that
	 * afterwards it holds only the back/send pair that onResume reads.
	 */
	Button[] buttons = null;
	
	/**
	 * Written by both account-list results, so the value packed into the request is the type from
	 * whichever selection returned last.
	 */
	public byte accountType;
		

	/**
	 * Each listener gets this activity at field initialisation; onCreate attaches this one to the
	 * search image button and the next one to the first search button.
	 */
	private View.OnTouchListener lookupTouchListener = new BouncedCheckCostSearchTouchListener(BouncedCheckCostActivity.this);
	private View.OnTouchListener searchTouchListener = new BouncedCheckCostSecondSearchTouchListener(BouncedCheckCostActivity.this);
	private View.OnTouchListener backTouchListener = new BouncedCheckCostBackTouchListener(BouncedCheckCostActivity.this);
	private View.OnTouchListener sendTouchListener = new BouncedCheckCostSendTouchListener(BouncedCheckCostActivity.this);
	private TextWatcher amountWatcher = new BouncedCheckCostAmountSlashTextWatcher(this);
	/**
	 * Attached in onCreate to the amount field entryFields[4].
	 */
	private TextWatcher accountNumberWatcher = new BouncedCheckCostAmountGroupTextWatcher(this);

	// Opens the account list for the account shown in the fourth field (result code 13)
	static void selectSecondAccount(BouncedCheckCostActivity activity) {
		// Settings are loaded and the DAO is released before SharedStrings is tested; when it is
		// empty, a message screen opens instead of the list.
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			// This selector and selectFirstAccount differ only in this CMD byte (44 against 12)
			// and in the request code.
			bundle.putByte("CMD", (byte) 44);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 13);
	}

	// Opens the account list for the account shown in the first field (result code 10)
	static void selectFirstAccount(BouncedCheckCostActivity activity) {
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			bundle.putByte("CMD", (byte) 12);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		// onActivityResult routes on the returned result code (10 or 13), not on this request
		// code, so the result code the list sends back decides which field is filled.
		activity.startActivityForResult(intent, 10);
	}

	/**
	 * Any exception thrown by finish is printed and swallowed rather than passed to the listener
	 * that called this.
	 */
	static void closeActivity(BouncedCheckCostActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Validates the entered values and hands the packed request to the progress dialog for sending
	static void sendRequest(BouncedCheckCostActivity activity) {
		String accountNumber = activity.entryFields[0].getText().toString().trim();
		String chequeSeries = activity.entryFields[1].getText().toString().trim();
		// The serial is built from two fields, for example "123456" + "78" gives "12345678", which
		// fills the 8-byte slot exactly.
		String chequeSerial = activity.entryFields[2].getText().toString().trim() + activity.shortFields[0].getText().toString().trim();
		// For example "12/345/6" becomes "123456"; the amount below keeps only digits, so
		// "1,500,000" becomes "1500000".
		String secondAccount = activity.entryFields[3].getText().toString().trim().replaceAll("[/]", "");
		String amount = activity.entryFields[4].getText().toString().trim().replaceAll("[^\\d]", "");
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		boolean valid;
		// The first chain checks account, series and serial and is the only place valid can become
		// true; the second chain can only clear it. A later failure replaces the message set by an
		// earlier one.
		if (accountNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = false;
		} else if (chequeSeries != null && chequeSeries.length() != 0) {
			if (chequeSerial != null && chequeSerial.length() != 0) {
				valid = true;
			} else {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
				valid = false;
			}
		} else {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
			valid = false;
		}
		// This message text is identical to the one used for the first account check.
		if (secondAccount.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = false;
		} else if (amount == null || amount.length() == 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = false;
		}
		// On failure only the message screen opens; nothing is packed or sent.
		if (!valid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid) {
			String userPin = AppSettings.getHost();
			byte type = activity.accountType;
			byte[] header = SmsPacketBuilder.buildShortPacket((byte) 88, userPin, (byte) 1, accountNumber);
			// Fixed slots after the header take 6+8+1+10+1 = 26 bytes plus the amount digits, so a
			// 7-digit amount gives header.length + 33 bytes.
			byte[] smsMessage = new byte[header.length + 6 + 8 + 1 + 10 + 1 + amount.length()];
			System.arraycopy(header, 0, smsMessage, 0, header.length);
			int offset = header.length;
			// Each field is padded to the width of its slot before copying; the input filters cap
			// series at 6, serial at 6+2 and the second account at 10 characters.
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(chequeSeries, 6)), 0, smsMessage, offset, 6);
			offset += 6;
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(chequeSerial, 8)), 0, smsMessage, offset, 8);
			offset += 8;
			// One raw byte for the account type taken from the last list result.
			smsMessage[offset] = type;
			offset += 1;
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(secondAccount, 10)), 0, smsMessage, offset, 10);
			offset += 10;
			// Length prefix for the variable amount; the 19-character filter keeps it well inside
			// a byte.
			smsMessage[offset] = (byte) amount.length();
			System.arraycopy(ClientUtils.toByteArray(amount), 0, smsMessage, offset + 1, amount.length());
			Bundle progressBundle = new Bundle();
			progressBundle.putByteArray("smsMessage", smsMessage);
			progressBundle.putString("message",
					" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
			Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
			progressIntent.putExtras(progressBundle);
			// Request code 0 lets onActivityResult close this screen when the progress dialog
			// returns 0.
			activity.startActivityForResult(progressIntent, 0);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result 1, and 0 from the progress dialog (request code 0), close the screen. A list
		// screen left with the back key also returns 0 and leaves it open.
		if((resultCode == 1 ) || (requestCode == 0 && resultCode==0)){
			finish();
		}
		else if(resultCode == 10){
			Bundle b = data.getExtras(); 
			if (b != null) {
				accountType = b.getByte("ACC_TYPE");
				String bankAccNum = b.getString("ACC_NUM");
				entryFields[0].setText(bankAccNum);
			}
		}
		else if(resultCode == 13){
			Bundle b = data.getExtras(); 
			if (b != null) {
				accountType = b.getByte("ACC_TYPE");
				String bankAccNum = b.getString("ACC_NUM");
				entryFields[3].setText(bankAccNum);
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same inherited receiver is registered for two actions.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		
		String message=
				"\u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0627\u0648\u0644\u06cc\u0646 \u06a9\u0644\u06cc\u062f \u0628\u0647 \u0634\u06a9\u0644 \u062e\u0627\u0646\u0647 \u060c \u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u062c\u0627\u0645\u06cc \u06a9\u0647 \u0642\u0635\u062f \u062a\u0627\u0645\u06cc\u0646 \u0645\u0648\u062c\u0648\u062f\u06cc \u0622\u0646\u0631\u0627 \u062f\u0627\u0631\u06cc\u062f \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f. \u0648 \u0647\u0645\u0686\u0646\u06cc\u0646 \u062c\u0647\u062a \u062a\u0627\u0645\u06cc\u0646 \u0645\u0648\u062c\u0648\u062f\u06cc \u062d\u0633\u0627\u0628\u060c \u062f\u0648\u0645\u06cc\u0646 \u06a9\u0644\u06cc\u062f \u0628\u0647 \u0634\u06a9\u0644 \u062e\u0627\u0646\u0647 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f. \u0628\u0627 \u062a\u06a9\u0645\u06cc\u0644 \u0633\u0627\u06cc\u0631 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0648 \u0641\u0634\u0631\u062f\u0646 \u06a9\u0644\u06cc\u062f \u0627\u0631\u0633\u0627\u0644\u060c \u0639\u0645\u0644\u06cc\u0627\u062a \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.";

		setHelpMessage(message);

		// layoutMain is inherited; everything below is added inside the first layout that
		// addLayouts returns from it.
		WidgetBuilder scrollLayoutWidth = new WidgetBuilder(layoutMain);

		Drawable[] mainLayoutDrawable = new Drawable[1];
		mainLayoutDrawable[0] = getResources().getDrawable(R.drawable.hamrahpay_bouncedcheque);
		

		// A negative scaled height is passed to the layout builder. How it is interpreted depends
		// on addLayouts.
		int scrollHeight = ClientUtils.scaleHeight(-60,dm);

		LinearLayout[] linearLayout= scrollLayoutWidth.addLayouts(mainLayoutDrawable, this, ClientUtils
				.scaleSize(Sizes.MAIN_LAYOUT,dm), scrollHeight, dm);

		WidgetBuilder mainLayout = new WidgetBuilder(linearLayout[0]);

		int linearLayoutHeight = ClientUtils.scaleSizeWithClamp(Sizes.CONTENT_TOP,dm).height;
		Typeface tf1=Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
		LinearLayout[] explanationTextLinearLayout = mainLayout
				.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(new Size(180, 122),dm), ClientUtils
						.scaleToScreen(7,dm), ClientUtils.scaleHeight(29,dm), 0);

		WidgetBuilder explanationDetails = new WidgetBuilder(explanationTextLinearLayout[0]);

		Drawable[] fieldBackground = new Drawable[5];

		Size[] fieldSize = new Size[5];
		fieldSize[0] = ClientUtils.scaleSize(new Size(110, 35),dm);
		fieldSize[1] = ClientUtils.scaleSize(new Size(110, 35),dm);
		// Shares the same Size instance as fieldSize[1] rather than scaling a new one.
		fieldSize[2] = fieldSize[1];
		fieldSize[3] = ClientUtils.scaleSize(new Size(110, 35),dm);
		fieldSize[4] = ClientUtils.scaleSize(new Size(110, 35),dm);

		// All five background drawables are null; the array only sets how many fields are created.
		entryFields = explanationDetails.addEditTextsArray(fieldBackground, this, fieldSize, ClientUtils.scaleToScreen(-3,dm),
				ClientUtils.scaleHeight(-3,dm), ClientUtils.scaleHeight(-12,dm),
				AppSettings.getScale());

		// account
		InputFilter[] filterAccountNumber = new InputFilter[1];
		filterAccountNumber[0] = new InputFilter.LengthFilter(10);
		entryFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		entryFields[0].setTypeface(tf1,Typeface.BOLD);
		entryFields[0].setFilters(filterAccountNumber);
		// Not focusable, so the user cannot type an account; it is set only from the list result.
		entryFields[0].setFocusable(false);

		// cheque series
		InputFilter[] filter6Number = new InputFilter[1];
		filter6Number[0] = new InputFilter.LengthFilter(6);
		entryFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		entryFields[1].setTypeface(tf1,Typeface.BOLD);
		entryFields[1].setFilters(filter6Number);
		
		// cheque serial
		entryFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		entryFields[2].setTypeface(tf1,Typeface.BOLD);
		// Shares the six-digit filter with the series field; the remaining two serial digits go in
		// shortFields[0].
		entryFields[2].setFilters(filter6Number);
		entryFields[2].setNextFocusDownId(R.id.serial_id);
		entryFields[2].setId(R.id.IR3_id);
		entryFields[2].setNextFocusDownId(R.id.IR4_id);

		// second account
		
		InputFilter[] filterDate = new InputFilter[1];
		filterDate[0] = new InputFilter.LengthFilter(10);		
		entryFields[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		entryFields[3].setTypeface(tf1,Typeface.BOLD);
		entryFields[3].setFilters(filterDate);
		entryFields[3].setId(R.id.date_id);
		// Like entryFields[0], this field is filled only from an account-list result.
		entryFields[3].setFocusableInTouchMode(false);
		entryFields[3].setFocusable(false);
		
		// amount
		InputFilter[] filterSerial = new InputFilter[1];
		// Allows up to 19 characters, so the amount still fits the one-byte length prefix after
		// non-digits are stripped.
		filterSerial[0] = new InputFilter.LengthFilter(19);		
		entryFields[4].setInputType(InputType.TYPE_CLASS_NUMBER);
		entryFields[4].setTypeface(tf1,Typeface.BOLD);	
		entryFields[4].addTextChangedListener(accountNumberWatcher); 
		entryFields[4].setFilters(filterSerial);		
		
		// iranCode
		Size iranCodeSize = new Size(80, 83);
		LinearLayout[] iranCodeLinearLayout = new WidgetBuilder(linearLayout[0]).addLayoutsVertical(
				new Drawable[1], this, ClientUtils.scaleSize(iranCodeSize,dm), ClientUtils
						.scaleToScreen(85,dm), ClientUtils
						.scaleHeight(-117,dm), 0);

		WidgetBuilder iranCodeFields = new WidgetBuilder(iranCodeLinearLayout[0]);

		Drawable[] searchButtonBackGround = new Drawable[1];
		searchButtonBackGround[0] = getResources().getDrawable(
				R.drawable.button_search_up);

		Size buttonSize = ClientUtils.scaleSize(Sizes.SEARCH_BUTTON,dm);
		ClientUtils.scaleHeight(122,dm);
		ClientUtils.scaleToScreen(120,dm);

		// This first search button, placed in the second layout, gets searchTouchListener.
		buttons = iranCodeFields.addButtonRowAt(searchButtonBackGround,
				BouncedCheckCostActivity.this, buttonSize, ClientUtils
						.scaleToScreen(55,dm), 0, 0);

		buttons[0].setOnTouchListener(searchTouchListener);

		// Cleared so the array does not keep this button once the row is done.
		buttons = null;

		// IR4
		Drawable[] iranCodeBackground = new Drawable[1];

		iranCodeSize = ClientUtils.scaleSize(new Size(60, 35),dm);
		int fieldMargin = ClientUtils.scaleHeight(17,dm);
		// Created inside the same layout as the first search button, next to it.
		shortFields = iranCodeFields.addEditTexts(iranCodeBackground, this,
				iranCodeSize, ClientUtils.scaleToScreen(-3,dm), fieldMargin,
				0, AppSettings.getScale());
		
		
		//AutoFocus
		entryFields[2].addTextChangedListener(new AutoFocusWatcher(6, shortFields[0]));
		
		InputFilter[] filter2Number = new InputFilter[1];
		// Two digits here plus six in entryFields[2] make up the eight-digit serial.
		filter2Number[0] = new InputFilter.LengthFilter(2);
		shortFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		shortFields[0].setTypeface(tf1,Typeface.BOLD);	
		shortFields[0].setFilters(filter2Number);
		shortFields[0].setId(R.id.IR4_id);
		shortFields[0].setNextFocusDownId(R.id.IR5_id);
		
		shortFields[0].addTextChangedListener(new AutoFocusWatcher(4, null,entryFields[2]));
		

		buttons = null;
		buttons = null;

		// search button
		LinearLayout[] searchButtonLinearLayout = new WidgetBuilder(linearLayout[0]).addLayoutsVertical(
				new Drawable[1], this, ClientUtils.scaleSize(Sizes.SEARCH_BUTTON_LAYOUT,dm), ClientUtils
						.scaleToScreen(104,dm), ClientUtils
						.scaleHeight(-14,dm), 0);

		WidgetBuilder searchButtonFields = new WidgetBuilder(searchButtonLinearLayout[0]);

		Drawable[] searchImageButtonBackGround = new Drawable[1];
		searchImageButtonBackGround[0] = getResources().getDrawable(
				R.drawable.button_search_up);

		// The second search button, in its own layout, gets lookupTouchListener.
		buttons = searchButtonFields.addButtonRowAt(searchImageButtonBackGround,
				BouncedCheckCostActivity.this, ClientUtils.scaleSize(Sizes.SEARCH_IMAGE_BUTTON,dm), 0, 0, 0);

		buttons[0].setOnTouchListener(lookupTouchListener);

		buttons = null;

		Size logoSize = new Size(55, 35);
		LinearLayout[] logoLinearLayout = new WidgetBuilder(linearLayout[0]).addLayoutsVertical(new Drawable[1],
				this, ClientUtils.scaleSize(logoSize,dm), ClientUtils.scaleToScreen(80,dm),
				ClientUtils.scaleHeight(-120,dm), 0);

		Size helpButtonSize = ClientUtils.scaleSize(Sizes.HELP_BUTTON,dm);
		ClientUtils.scaleToScreen(75,dm);
		new WidgetBuilder(linearLayout[0]);
		ClientUtils.scaleSizeWithClamp(Sizes.HELP_BUTTON_TOP,dm);

		LinearLayout[] buttonsLinearLayout = new WidgetBuilder(linearLayout[0]).addLayoutsPadded(
				new Drawable[1], this, ClientUtils.scaleSize(Sizes.BUTTON_BAR,dm), ClientUtils
						.scaleToScreen(9,dm), ClientUtils.scaleHeight(53,dm), 0);

		WidgetBuilder buttons2d = new WidgetBuilder(buttonsLinearLayout[0]);

		// back and send buttons
		Drawable[] bothButton = new Drawable[2];
		bothButton[0] = getResources().getDrawable(R.drawable.button_back_up);
		bothButton[1] = getResources().getDrawable(R.drawable.button_send_up);

		// buttons keeps this pair after onCreate: index 0 is back and index 1 is send.
		buttons = buttons2d.addButtonRowPair(bothButton, this,
				ClientUtils.scaleSize(Sizes.BAR_BUTTON,dm), ClientUtils
						.scaleToScreen(9,dm), 0, ClientUtils.scaleToScreen(10,dm));

		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);	
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-enables send on each resume; the null and length check covers a resume before the
		// pair was assigned.
		if (buttons != null && buttons.length > 1) {
			buttons[1].setEnabled(true);
		}
	}



	
}

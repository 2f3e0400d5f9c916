/*
 * Runs the screen that links a card number to an account. The user either types the card, account
 * and fee-account numbers into three fields or picks the card and account from a list screen. The
 * chosen values come back through onActivityResult. On send, sendRequest checks the inputs in a
 * fixed order and reports the first failure on a message screen. If all checks pass, it builds a
 * byte packet and hands it to a progress screen. The static helpers take the activity as a
 * parameter, and accountType is shared state: the account-list result sets it and sendRequest
 * reads it.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

public class ChequeConnectToCardActivity extends BaseActivity {

	public static EditText accountNumberInput;
	EditText[] inputFields;
	/**
	 * Stays 0 unless an account is picked from the list (result 21), so a typed account is sent
	 * with type 0.
	 */
	byte accountType = 0;
	Button[] buttons = null;

	/**
	 * Built during field initialisation with this activity, so each listener holds the instance
	 * whose fields it acts on.
	 */
	private View.OnTouchListener searchTouchListener = new ChequeConnectToCardSearchTouchListener(ChequeConnectToCardActivity.this);
	private View.OnTouchListener searchOneTouchListener = new ChequeConnectToCardFirstSearchTouchListener(ChequeConnectToCardActivity.this);
	private View.OnTouchListener searchTwoTouchListener = new ChequeConnectToCardSecondSearchTouchListener(ChequeConnectToCardActivity.this);
	private View.OnTouchListener backTouchListener = new ChequeConnectToCardBackTouchListener(ChequeConnectToCardActivity.this);
	private View.OnTouchListener sendTouchListener = new ChequeConnectToCardSendTouchListener(ChequeConnectToCardActivity.this);

	/**
	 * Reloads settings through the DAO and releases it before reading SharedStrings. The emptiness
	 * check therefore sees freshly loaded data, and the DAO is not kept open while the next screen
	 * runs.
	 */
	static void selectCard(ChequeConnectToCardActivity activity) {
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		// With no stored account data, a message screen asks the user to update the accounts from
		// settings instead of opening the list.
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message", PersianTextShaper.shapeText("اطلاعات حسابها موجود نیست.با مراجعه به قسمت تنظیمات بروزرسانی حسابها را انجام دهید"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			bundle.putByte("CMD", (byte) 16);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		// Request code 12 starts the card picker; its answer is handled in onActivityResult by the
		// branch for result 12.
		activity.startActivityForResult(intent, 12);
	}

	/**
	 * Same flow as selectCard, but the list gets CMD 67 and request code 21, and its answer fills
	 * the account field and accountType.
	 */
	static void selectAccount(ChequeConnectToCardActivity activity) {
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message", PersianTextShaper.shapeText("اطلاعات حسابها موجود نیست.با مراجعه به قسمت تنظیمات بروزرسانی حسابها را انجام دهید"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			bundle.putByte("CMD", (byte) 67);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 21);
	}

	/**
	 * finish is wrapped so any exception it throws is only printed and does not escape the touch
	 * handler.
	 */
	static void closeActivity(ChequeConnectToCardActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the three fields in order: card, account, fee account. Only the first failing check is
	 * reported; for example, an empty account field with a valid card shows the missing-account
	 * message, even if the fee field is also empty.
	 */
	static void sendRequest(ChequeConnectToCardActivity activity) {
		boolean valid = false;
		String cardNumber = activity.inputFields[0].getText().toString().trim();
		String accountNumber = activity.inputFields[1].getText().toString().trim();
		String feeAccountNumber = activity.inputFields[2].getText().toString().trim();
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// The checks run in order: the card is non-empty, the card starts with 610433, the account
		// is non-empty, and the fee account is non-empty.
		if (cardNumber.length() <= 0) {
			bundle.putString("message", PersianTextShaper.shapeText("شماره کارت صحیح نمیباشد"));
		} else if (!cardNumber.startsWith("610433")) {
			bundle.putString("message", PersianTextShaper.shapeText("شماره کارت وارد شده معتبر نمی باشد"));
		} else if (accountNumber.length() <= 0) {
			bundle.putString("message", PersianTextShaper.shapeText("شماره حساب وارد نشده است"));
		} else if (feeAccountNumber.length() <= 0) {
			bundle.putString("message", PersianTextShaper.shapeText("شماره حساب کسر کارمزد وارد نشده است"));
		} else {
			valid = true;
		}
		// An invalid input opens the message screen with archiveID -1 and sends nothing.
		if (!valid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid) {
			try {
				byte type = activity.accountType;
				// Command byte 64, the configured host, the stored account type and the account
				// number form the packet head; the card and fee numbers are appended after it.
				byte[] request = SmsPacketBuilder.buildShortPacket((byte) 64, AppSettings.getHost(), type, accountNumber);
				// Append the padded card number (19 bytes) and fee account number (10 bytes)
				byte[] smsMessage = new byte[request.length + 29];
				System.arraycopy(request, 0, smsMessage, 0, request.length);
				int length = request.length;
				// The card is padded to 19 characters to match its 19-character input limit. With
				// a 20-byte head, the card occupies bytes 20 to 38 and the fee account bytes 39 to
				// 48. arraycopy throws if the converted array is shorter than 19, and the catch
				// then only prints the trace, so no screen opens.
				System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(cardNumber, 19)), 0, smsMessage, length, 19);
				// The fee account is padded to 10 to match its 10-character input limit, filling
				// the last 10 bytes of the 29 extra.
				System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(feeAccountNumber, 10)), 0, smsMessage, length + 19, 10);
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message", " لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
				Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// Request code 0 marks the progress screen; a result of 0 from it finishes this
				// activity in onActivityResult.
				activity.startActivityForResult(progressIntent, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result of 0 closes this screen only when it comes from the progress screen
		// (request code 0).
		if (requestCode == 0 && resultCode == 0) {
			finish();
		} else
		// *************** Card chosen from the list
		if (resultCode == 12) {

			// If the returned intent has no extras, the card field keeps its current text.
			Bundle b = data.getExtras();

			if (b != null)
				inputFields[0].setText(b.getString("ACC_NUM"));
		}// *************** Account chosen from the list
		else if (resultCode == 21) {
			Bundle b = data.getExtras();
			if (b != null) {
				// The picked account's type is remembered here and later passed to
				// buildShortPacket by sendRequest.
				accountType = b.getByte("ACC_TYPE");
				accountNumberInput.setText(b.getString("ACC_NUM"));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same smsReceiver is registered for both actions, so both broadcasts reach one
		// handler.
		registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));


		// The screen metrics feed every ClientUtils scaling call below, so sizes and offsets
		// follow the device display.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		setHelpMessage("برای اتصال شماره حساب به کارت، با فشردن اولین کلید به شکل خانه وارد لیست کارت های خود شوید و کارتی را انتخاب و یا شماره کارت مورد نظر خود را وارد نمایید. برای انتخاب حسابی که قصد اتصال آنرا به کارت مورد نظر خود دارید دومین کلید به شکل خانه را انتخاب نمایید و حساب مورد نظر خود را انتخاب و یا آنرا وارد نمایید. کارمزد مطابق با تعرفه از حساب کسر کارمزد کسر خواهد شد.");


		/* ********************************** Main Layout */
		LinearLayout[] WidgetArrayMain = new WidgetBuilder(layoutMain).addLayouts(new Drawable[] { getResources().getDrawable(R.drawable.backconction2) }, this, ClientUtils.scaleSize(new Size(210, 134), dm), ClientUtils.scaleHeight(-60, dm), dm);
		WidgetBuilder WidgetBank = new WidgetBuilder(WidgetArrayMain[0]);

		LinearLayout[] WidgetArrayAccNumOuter;

		/* ********************************** Input fields */
		{
			int fontSize = ClientUtils.scaleToScreen(Sizes.textSize, dm);
			Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

			int color = Color.rgb(147, 0, 0);

			Size sizeWidth = ClientUtils.scaleSize(new Size(150, 78), dm);

			WidgetArrayAccNumOuter = WidgetBank.addLayoutsVertical(new Drawable[1], this, sizeWidth, ClientUtils.scaleToScreen(3, dm), ClientUtils.scaleHeight(33, dm), 0);

			WidgetBuilder wb2 = new WidgetBuilder(WidgetArrayAccNumOuter[0]);

			// The three edit texts index as 0 card, 1 account, 2 fee account; sendRequest and
			// onActivityResult depend on this order.
			inputFields = wb2.addEditTexts(new Drawable[3], this, ClientUtils.scaleSize(new Size(150, 35), dm), ClientUtils.scaleToScreen(-1, dm), ClientUtils.scaleHeight(-10, dm), ClientUtils.scaleHeight(-10, dm), AppSettings.getScale());
			/*
			 * Card number edittext
			 */
			InputFilter[] filter1 = new InputFilter[1];
			// A 19-character limit matches the width the card number is padded to in the packet.
			filter1[0] = new InputFilter.LengthFilter(19);
			
			
			inputFields[0].setFilters(filter1);
			inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
			inputFields[0].setTypeface(customFont, Typeface.BOLD);
			inputFields[0].setFocusable(true);

			/*
			 * Account number edittext
			 */
			InputFilter[] filter2 = new InputFilter[1];
			filter2[0] = new InputFilter.LengthFilter(19);
			
			inputFields[1].setFilters(filter2);
			inputFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
			inputFields[1].setTypeface(customFont, Typeface.BOLD);
			/*
			 * Fee account number edittext
			 */
			InputFilter[] filter3 = new InputFilter[1];
			filter3[0] = new InputFilter.LengthFilter(10);

			inputFields[2].setFilters(filter3);
			inputFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
			inputFields[2].setTypeface(customFont, Typeface.BOLD);

			// Unlike the card field, the fee-account field cannot take focus.
			inputFields[2].setFocusable(false);
		}

		{
			WidgetBuilder S = new WidgetBuilder(WidgetArrayMain[0]);
			LinearLayout[] SearchArray = S.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(Sizes.searchPanelSize, dm), ClientUtils.scaleToScreen(139, dm), ClientUtils.scaleHeight(-83, dm), ClientUtils.scaleHeight(10, dm));

			S = new WidgetBuilder(SearchArray[0]);
			// Three search buttons: index 0 gets the general search listener, and indexes 1 and 2
			// get ids and the first and second search listeners.
			buttons = S.addButtonRow(
					new Drawable[] { getResources().getDrawable(R.drawable.button_search_up), getResources().getDrawable(R.drawable.button_search_up), getResources().getDrawable(R.drawable.button_search_up) },
					ChequeConnectToCardActivity.this, ClientUtils.scaleSize(Sizes.searchButtonSize, dm), ClientUtils.scaleHeight(5, dm));
			buttons[0].setOnTouchListener(this.searchTouchListener);
			buttons[1].setId(R.id.search1_id);
			buttons[1].setOnTouchListener(this.searchOneTouchListener);
			buttons[2].setId(R.id.search2_id);
			buttons[2].setOnTouchListener(this.searchTwoTouchListener);

			// The field is cleared after the search buttons are wired. It is reassigned below to
			// the back/send pair, so after onCreate buttons[1] is the send button.
			buttons = null;
		}

		WidgetBuilder wb5 = new WidgetBuilder(WidgetArrayAccNumOuter[0]);

		int fontSize = ClientUtils.scaleHeight(Sizes.secondaryTextSize, dm);

		int color = Color.rgb(0, 0, 120);

		LinearLayout[] WidgetArrayBackSrcBtns = new WidgetBuilder(WidgetArrayMain[0]).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(Sizes.buttonPanelSize, dm), ClientUtils.scaleToScreen(4, dm), ClientUtils.scaleHeight(-15, dm),
				0);
		WidgetBuilder wb6 = new WidgetBuilder(WidgetArrayBackSrcBtns[0]);
		// Index 0 is back and index 1 is send; onResume relies on this order.
		buttons = wb6.addButtonRowPair(new Drawable[] { getResources().getDrawable(R.drawable.button_back_up), getResources().getDrawable(R.drawable.button_send_up) },
						ChequeConnectToCardActivity.this, ClientUtils.scaleSize(Sizes.buttonSize, dm), ClientUtils.scaleToScreen(13, dm), ClientUtils.scaleHeight(0, dm), ClientUtils.scaleToScreen(10, dm));

		buttons[0].setOnTouchListener(this.backTouchListener);
		buttons[1].setOnTouchListener(this.sendTouchListener);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Re-enables the send button each time the screen returns to the foreground, whatever left
		// it disabled. The null and length checks guard against buttons not holding the pair.
		if (buttons != null && buttons.length > 1)
		{
			buttons[1].setEnabled(true);
		}
	}

}

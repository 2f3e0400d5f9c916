/*
 * Lets the user pick one of their accounts and a request type for a bill edit, then sends the
 * request as an SMS packet through a progress screen. onCreate builds a read-only account-number
 * field, a search button, a two-option radio group and back/send buttons. Each button has a touch
 * listener that calls one of the static helpers with this activity. openAccountList starts the
 * account list for a result, and onActivityResult copies the chosen account type and number back
 * into accountType and the field. sendRequest validates the field and the radios, builds the
 * packet and waits on the progress screen, whose result code 0 closes this screen.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSizeWithClamp;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

public class BankPaymentEditBillActivity extends BaseActivity {
	/**
	 * Holds the button array added last: briefly the search button, then the back/send pair that
	 * onResume reads.
	 */
	Button[] buttons = null;
	RadioButton paymentRadio;
	RadioButton receiveRadio;
	/**
	 * Set only from the account list's ACC_TYPE extra, so it stays 0 until an account is picked,
	 * and it is sent unchanged in the packet.
	 */
	byte accountType = 0;
	/**
	 * Holds the single field built in onCreate; index 0 is both filled by onActivityResult and
	 * read by sendRequest.
	 */
	EditText[] accountNumberFields;

	/**
	 * The three listeners receive this activity so they can call the static helpers; they are
	 * created at field initialisation, before onCreate runs.
	 */
	private OnTouchListener searchTouchListener = new BankPaymentEditBillSearchTouchListener(
			this);
	private OnTouchListener backTouchListener = new BankPaymentEditBillBackTouchListener(
			this);
	private OnTouchListener sendTouchListener = new BankPaymentEditBillSendTouchListener(
			this);

	/**
	 * Reloads accounts into SharedStrings before checking it, so the list reflects the database.
	 * When there are no accounts, a message screen explains that accounts must be updated in
	 * settings; otherwise the account list opens with request code 2.
	 */
	static void openAccountList(BankPaymentEditBillActivity activity) {
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bd = new Bundle();
		Intent intent;
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bd.putInt("archiveID", -1);
			bd.putString("message", PersianTextShaper
					.shapeText("اطلاعات حسابها موجود نیست.با مراجعه به قسمت تنظیمات بروزرسانی حسابها را انجام دهید"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			bd.putByte("CMD", (byte) 10);
			bd.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bd);
		// Both branches use request code 2, but onActivityResult picks the account update by
		// result code 2, not by this request code.
		activity.startActivityForResult(intent, 2);
	}

	/**
	 * Finishes without setting a result; any exception from finish is printed and swallowed.
	 */
	static void goBack(BankPaymentEditBillActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The checks run in order: first an account number that is empty after trim, then no radio
	 * checked. Only the first failing check's message reaches the message screen, and nothing is
	 * sent.
	 */
	static void sendRequest(BankPaymentEditBillActivity activity) {
		String accountNumber = activity.accountNumberFields[0].getText()
				.toString().trim();
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bd = new Bundle();
		bd.putInt("archiveID", -1);
		boolean valid;
		if (accountNumber.length() <= 0) {
			bd.putString("message",
					PersianTextShaper.shapeText("شماره حساب وارد نشده است"));
			valid = false;
		} else if (!activity.receiveRadio.isChecked()
				&& !activity.paymentRadio.isChecked()) {
			bd.putString("message",
					PersianTextShaper.shapeText("نوع درخواست را انتخاب نمائید"));
			valid = false;
		} else {
			valid = true;
		}
		// The invalid path opens the message screen with startActivity, so no result comes back
		// here.
		if (!valid) {
			intent.putExtras(bd);
			activity.startActivity(intent);
		}
		if (valid) {
			try {
				String customerCode = AppSettings.getHost();
				byte accountType = activity.accountType;
				// request type appended to the SMS: 1 or 2 by the checked radio button
				byte requestType = (byte) (activity.receiveRadio.isChecked() ? 1
						: activity.paymentRadio.isChecked() ? 2 : 0);
				// Built from command byte -110, the host setting as customer code, the account
				// type and the number; one byte holding requestType is then appended. Example: a
				// 20-byte packet becomes 21 bytes with requestType at index 20.
				byte[] message = SmsPacketBuilder.buildShortPacket((byte) -110,
						customerCode, accountType, accountNumber);
				byte[] smsMessage = new byte[message.length + 1];
				System.arraycopy(message, 0, smsMessage, 0, message.length);
				smsMessage[message.length] = requestType;
				Bundle sendBundle = new Bundle();
				sendBundle.putByteArray("smsMessage", smsMessage);
				sendBundle.putString("message",
						" لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
				Intent progressIntent = new Intent(activity,
						ProgressDialogActivity.class);
				progressIntent.putExtras(sendBundle);
				// Request code 0 lets a result code 0 from the progress screen close this screen.
				// Any exception while building is printed and swallowed, leaving the screen open
				// with no message.
				activity.startActivityForResult(progressIntent, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 0 from the progress screen (request code 0) closes this one. Result code 2
		// only updates the chosen account and leaves the screen open.
		if (requestCode == 0 && resultCode == 0) {
			this.finish();
		} else if (resultCode == 2) {
			// When the result carries no extras, both the field and accountType keep their
			// previous values.
			Bundle bd = data.getExtras();
			if (bd != null) {
				accountType = bd.getByte("ACC_TYPE");
				accountNumberFields[0].setText(bd.getString("ACC_NUM"));
			}
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same smsReceiver, inherited from BaseActivity, is registered for both actions.
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		setHelpMessage("برای اصلاح قبض ، با فشردن کلید به شکل خانه "
				+ "وارد صفحه انتخاب حساب ها شده و یکی از حساب های خود را انتخاب نمائید و با انتخاب گزینه شناسه "
				+ "قبض یا شماره پیگیری ، لیست قبض ها نمایش داده می شود");
		WidgetBuilder wMain = new WidgetBuilder(this.layoutMain);
		LinearLayout[] llMain = wMain.addLayouts(
				new Drawable[] { this.getResources().getDrawable(
						R.drawable.edit_bill) }, this,
				scaleSize(Sizes.EDIT_BILL_BACKGROUND, metrics),
				scaleHeight(-60, metrics), metrics);
		final WidgetBuilder wTitle = new WidgetBuilder(llMain[0]);
		final Size imgSize = scaleSize(Sizes.EDIT_BILL_TITLE_IMAGE, metrics);
		final Typeface mTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");
		final int mColor = Color.rgb(147, 0, 0);

		LinearLayout[] llTitleText = wTitle.addLayouts(new Drawable[1], this,
				scaleSize(Sizes.EDIT_BILL_TITLE_TEXT, metrics),
				scaleHeight(-175, metrics), metrics);
		WidgetBuilder wAccountNumber = new WidgetBuilder(llTitleText[0]);

		accountNumberFields = wAccountNumber.addEditTexts(new Drawable[1], this,
				scaleSizeWithClamp(Sizes.ACCOUNT_NUMBER_FIELD, metrics),
				scaleToScreen(10, metrics), scaleHeight(
						-7, metrics), scaleHeight(0, metrics),
				AppSettings.getScale());

		// Limits the field to 18 numeric characters. Because the field is then made unfocusable
		// and disabled, the user cannot type into it; its text only comes from the account list
		// result.
		InputFilter[] inputFilter = new InputFilter[1];
		inputFilter[0] = new InputFilter.LengthFilter(18);
		accountNumberFields[0].setFilters(inputFilter);
		accountNumberFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		accountNumberFields[0].setTypeface(Typeface.createFromAsset(
				getAssets(), "fonts/BYEKAN.TTF"), 1);
		accountNumberFields[0].setFocusable(false);
		accountNumberFields[0].setEnabled(false);
		accountNumberFields[0].setTextColor(Color.BLACK);

		WidgetBuilder wbtn = new WidgetBuilder(llTitleText[0]);
		Size sbtn = scaleSize(Sizes.SEARCH_BUTTON, metrics);
		// The vertical argument is the account field's height negated plus 6, so a change to
		// ACCOUNT_NUMBER_FIELD also moves this button.
		this.buttons = wbtn.addButtonRowPair(new Drawable[] { this.getResources()
				.getDrawable(R.drawable.button_search_up) }, this, sbtn,
				scaleToScreen(128, metrics), scaleHeight(
						-Sizes.ACCOUNT_NUMBER_FIELD.height + 6, metrics), 0);

		buttons[0].setOnTouchListener(searchTouchListener);
		// Cleared after wiring the search button; it is reassigned below to the back/send pair,
		// which onResume depends on.
		buttons = null;

		final WidgetBuilder wmenu = new WidgetBuilder(llTitleText[0]);
		final Size mS = scaleSizeWithClamp(Sizes.BILL_TYPE_PANEL, metrics);
		final int gColor = Color.rgb(0, 0, 120);

		LinearLayout[] llHelpText = wmenu.addLayoutsPadded(new Drawable[2], this,
				scaleSize(Sizes.RADIO_GROUP_PANEL, metrics),
				scaleToScreen(55, metrics), scaleHeight(
						4, metrics), scaleHeight(-10, metrics));

		final RadioGroup gBill = new RadioGroup(this);
		this.paymentRadio = new RadioButton(this);
		this.receiveRadio = new RadioButton(this);

		// Receive is added first, so it is child 0 and payment is child 1; the margin code below
		// addresses them by these indexes.
		gBill.addView(this.receiveRadio);
		gBill.addView(this.paymentRadio);

		gBill.setOrientation(RadioGroup.HORIZONTAL);
		gBill.setGravity(Gravity.CENTER_VERTICAL);
		gBill.setVerticalGravity(Gravity.CENTER);

		View rb = gBill.getChildAt(0);
		// The cast holds because RadioGroup is a LinearLayout whose children get
		// LinearLayout.LayoutParams subclasses.
		LinearLayout.LayoutParams Rparams = (LinearLayout.LayoutParams) rb
				.getLayoutParams();
		Rparams.leftMargin = 0;
		Rparams.rightMargin = scaleToScreen(50, metrics);
		rb.setLayoutParams(Rparams);
		rb.setClickable(true);
		rb.setEnabled(true);

		rb = gBill.getChildAt(1);
		Rparams = (LinearLayout.LayoutParams) rb.getLayoutParams();
		// Large screens give the second radio small positive margins; every other size gets a
		// negative left margin that pulls it left.
		if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			Rparams.leftMargin = scaleToScreen(3, metrics);
			Rparams.rightMargin = scaleToScreen(20, metrics);
		} else {
			Rparams.leftMargin = scaleToScreen(-5, metrics);
			Rparams.rightMargin = scaleToScreen(28, metrics);
		}
		rb.setLayoutParams(Rparams);

		llHelpText[0].setGravity(Gravity.LEFT);
		llHelpText[0].setVerticalGravity(Gravity.CENTER);
		llHelpText[0].addView(gBill);

		final WidgetBuilder wBody = new WidgetBuilder(llMain[0]);
		final Size bodySize = scaleSize(Sizes.BUTTON_PANEL, metrics);

		LinearLayout[] mBody = wBody.addLayoutsPadded(new Drawable[1], this, bodySize,
				scaleToScreen(4, metrics),
				scaleHeight(15, metrics), 0);

		WidgetBuilder wTabable = new WidgetBuilder(mBody[0]);
		Drawable[] mDrawTabable = new Drawable[] {
				this.getResources().getDrawable(R.drawable.button_back_up),
				this.getResources().getDrawable(R.drawable.button_send_up) };
		Size[] sTable = new Size[] { scaleSize(Sizes.NAV_BUTTON, metrics) };
		// The drawable order makes index 0 the back button and index 1 the send button.
		buttons = wTabable.addButtonRowPair(
				mDrawTabable,
				this,
				sTable[0],
				scaleToScreen(13, metrics),
				scaleHeight(0, metrics),
				scaleToScreen(10, metrics));
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables send each time the activity resumes; the length check skips this if the array
		// has fewer than two buttons.
		if (buttons.length > 1)
			buttons[1].setEnabled(true);
	}
}

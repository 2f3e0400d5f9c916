/*
 * Lets the user ask to deactivate a bill by SMS. The account comes from AccountListActivity,
 * started with request code 2, and its result fills a read-only account field through
 * onActivityResult. sendRequest checks that an account is set and that one of two radio options is
 * chosen. If a check fails, it shows MessageActivity. Otherwise it builds a packet and hands it to
 * ProgressDialogActivity under request code 0. The fields ll, accountType, the two radio buttons
 * and buttons are set in onCreate or onActivityResult and read by sendRequest and onResume.
 */
package com.aldaria.client.Activity;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class BankPaymentDelBillActivity extends BaseActivity {

	private View.OnTouchListener searchTouchListener = new BankPaymentDelBillSearchListener(this);
	private View.OnTouchListener backTouchListener = new BankPaymentDelBillBackTouchListener(this);
	private View.OnTouchListener sendTouchListener = new BankPaymentDelBillSendTouchListener(this);

	/**
	 * Holds the single account-number field. It is written by onActivityResult and read by
	 * sendRequest.
	 */
	EditText[] ll = null;
	/**
	 * Stays 0 until the account picker returns an ACC_TYPE; it is sent as the packet's type byte.
	 */
	byte accountType = 0;

	/**
	 * Both sit in one RadioGroup, so at most one is checked, and neither is checked at start.
	 */
	RadioButton billCod;
	RadioButton accountCod;

	/**
	 * First holds the search button, then the back/send pair that onResume relies on.
	 */
	Button[] buttons = null;

	void openAccountList() {
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(this);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		// Accounts are reloaded from the DAO into SharedStrings first, so a set flag here means
		// there is no stored account data, and the user is sent to a message screen instead of the
		// list.
		if (SharedStrings.isEmpty()) {
			intent = new Intent(this, MessageActivity.class);
			// The same -1 archiveID is passed to MessageActivity by the validation path of
			// sendRequest.
			bundle.putInt("archiveID", -1);
			bundle.putString("message", PersianTextShaper
					.shapeText("اطلاعات حسابها موجود نیست.با مراجعه به قسمت تنظیمات بروزرسانی حسابها را انجام دهید"));
		} else {
			intent = new Intent(this, AccountListActivity.class);
			bundle.putByte("CMD", (byte) 10);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		// The picker's answer reaches onActivityResult, which acts on resultCode 2 rather than on
		// this request code.
		startActivityForResult(intent, 2);
	}

	void goBack() {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void sendRequest() {
		// Trimmed before the length check, so an all-space value counts as missing.
		String accountNumber = ll[0].getText().toString().trim();
		Intent intent = new Intent(this, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		boolean valid;
		// The account check comes first, so only the first failing check's message is shown.
		if (accountNumber.length() <= 0) {
			bundle.putString("message", PersianTextShaper.shapeText("شماره حساب وارد نشده است"));
			valid = false;
		} else if (!accountCod.isChecked() && !billCod.isChecked()) {
			bundle.putString("message", PersianTextShaper.shapeText("نوع درخواست را انتخاب نمائید"));
			valid = false;
		} else {
			valid = true;
		}
		if (!valid) {
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			try {
				String credential = AppSettings.getHost();
				byte type = accountType;
				// accountCod maps to 1 and billCod to 2. The fallback 0 is never reached here,
				// because validation requires one of them to be checked.
				byte requestType = (byte) (accountCod.isChecked() ? 1 : billCod.isChecked() ? 2 : 0);
				byte[] body = SmsPacketBuilder.buildShortPacket((byte) -116, credential, type, accountNumber);
				// the request type is sent as the last byte of the message
				byte[] smsMessage = new byte[body.length + 1];
				// For example, a 40-byte body gives a 41-byte message with the request type at
				// index 40.
				System.arraycopy(body, 0, smsMessage, 0, body.length);
				smsMessage[body.length] = requestType;
				Bundle smsBundle = new Bundle();
				smsBundle.putByteArray("smsMessage", smsMessage);
				smsBundle.putString("message", " لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
				Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
				progressIntent.putExtras(smsBundle);
				// Request code 0 lets onActivityResult finish this screen when the progress screen
				// is canceled.
				startActivityForResult(progressIntent, 0);
			} catch (Exception e) {
				// A failure while building the packet is only printed; the user gets no message
				// and the screen stays open.
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// A canceled progress screen (request code 0) finishes this activity; backing out of the
		// account picker leaves it open.
		if (requestCode == 0 && resultCode == RESULT_CANCELED) {
			finish();
		} else if (resultCode == 2) {
			Bundle b = intent.getExtras();
			if (b != null) {
				// Bundle.getByte returns 0 when ACC_TYPE is absent.
				accountType = b.getByte("ACC_TYPE");
				ll[0].setText(b.getString("ACC_NUM"));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// One receiver is registered for each of the two actions.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// /////////// define help button message
		setHelpMessage("برای غیر فعالسازی قبض ، با فشردن کلید به شکل خانه وارد صفحه انتخاب حساب ها شده و یکی از حساب های خود را انتخاب نمائید و با انتخاب گزینه شناسه قبض یا شماره پیگیری ، لیست قبض ها نمایش داده می شود");
		LinearLayout[] layoutL = new WidgetBuilder(layoutMain).addLayouts(new Drawable[] { getResources().getDrawable(
				R.drawable.deactive_bill) }, this, ClientUtils.scaleSize(Sizes.deactiveBillImage, metrics), ClientUtils.scaleHeight(-60, metrics),
				metrics);

		WidgetBuilder wb = new WidgetBuilder(layoutL[0]);
		ClientUtils.scaleSize(Sizes.deactiveBillHeader, metrics);
		Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		Color.rgb(147, 0, 0);
		LinearLayout[] layoutL1 = wb.addLayouts(new Drawable[1], this, ClientUtils.scaleSize(Sizes.accountRow, metrics), ClientUtils.scaleHeight(-175,
				metrics), metrics);
		WidgetBuilder wb1 = new WidgetBuilder(layoutL1[0]);
		ll = wb1.addEditTexts(new Drawable[1], this, ClientUtils.scaleSizeWithClamp(Sizes.accountField, metrics), ClientUtils.scaleWidth(10, metrics), ClientUtils
				.scaleHeight(-7, metrics), ClientUtils.scaleHeight(0, metrics), AppSettings.getScale());
		InputFilter[] FilterArray = new InputFilter[1];
		// Caps the account number at 18 characters of numeric input.
		FilterArray[0] = new InputFilter.LengthFilter(18);
		ll[0].setFilters(FilterArray);
		ll[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		ll[0].setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF"), Typeface.BOLD);
		// The field is disabled and unfocusable, so its text is set only from the picker result in
		// onActivityResult.
		ll[0].setFocusable(false);
		ll[0].setEnabled(false);
		ll[0].setTextColor(Color.BLACK);

		buttons = new WidgetBuilder(layoutL1[0]).addButtonRowAt(new Drawable[] { getResources().getDrawable(
				R.drawable.button_search_up) }, this, ClientUtils.scaleSize(Sizes.searchButton, metrics),
				ClientUtils.scaleWidth(128, metrics), ClientUtils.scaleHeight(-Sizes.accountField.height + 6, metrics), 0);

		buttons[0].setOnTouchListener(searchTouchListener);
		// The search button keeps its listener; the array is dropped and then reassigned to the
		// back/send pair below.
		buttons = null;
		/********** RadioButton Section *****************/
		WidgetBuilder wb3 = new WidgetBuilder(layoutL1[0]);
		ClientUtils.scaleSizeWithClamp(Sizes.radioLabel, metrics);
		Color.rgb(0, 0, 120);
		LinearLayout[] linearLayout = wb3.addLayoutsPadded(new Drawable[2], this, ClientUtils
				.scaleSize(Sizes.radioRow, metrics), ClientUtils.scaleWidth(55, metrics), ClientUtils.scaleHeight(4, metrics),
				ClientUtils.scaleHeight(-10, metrics));
		RadioGroup radioGroup = new RadioGroup(this);
		billCod = new RadioButton(this);
		accountCod = new RadioButton(this);
		// accountCod is child 0 and billCod is child 1, and the margin code below uses these
		// indices.
		radioGroup.addView(accountCod);
		radioGroup.addView(billCod);
		radioGroup.setOrientation(RadioGroup.HORIZONTAL);
		radioGroup.setGravity(Gravity.CENTER_VERTICAL);
		radioGroup.setVerticalGravity(Gravity.CENTER);
		View temp = radioGroup.getChildAt(0);
		// RadioGroup children get RadioGroup.LayoutParams, a subclass of
		// LinearLayout.LayoutParams, so this cast holds.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) temp.getLayoutParams();
		layoutParams.leftMargin = 0;
		layoutParams.rightMargin = ClientUtils.scaleWidth(50, metrics);
		temp.setLayoutParams(layoutParams);
		temp.setClickable(true);
		temp.setEnabled(true);
		temp = radioGroup.getChildAt(1);
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) temp.getLayoutParams();
		// Large screens give the second option margins of 3 and 20, and other sizes give -5 and
		// 28, all scaled by width.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			layoutParams2.leftMargin = ClientUtils.scaleWidth(3, metrics);
			layoutParams2.rightMargin = ClientUtils.scaleWidth(20, metrics);
		} else {
			layoutParams2.leftMargin = ClientUtils.scaleWidth(-5, metrics);
			layoutParams2.rightMargin = ClientUtils.scaleWidth(28, metrics);
		}

		temp.setLayoutParams(layoutParams2);
		linearLayout[0].setGravity(Gravity.LEFT);
		linearLayout[0].setVerticalGravity(Gravity.CENTER);
		// The group goes into the first of the two padded rows; the second row gets no view here.
		linearLayout[0].addView(radioGroup);

		LinearLayout[] layoutL3 = new WidgetBuilder(layoutL[0]).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(Sizes.bottomButtonRow,
				metrics), ClientUtils.scaleWidth(4, metrics), ClientUtils.scaleHeight(15, metrics), 0);

		buttons = new WidgetBuilder(layoutL3[0]).addButtonRowPair(new Drawable[] {
				getResources().getDrawable(R.drawable.button_back_up),
				getResources().getDrawable(R.drawable.button_send_up) }, this, ClientUtils
				.scaleSize(Sizes.backButton, metrics), ClientUtils.scaleWidth(13, metrics), ClientUtils.scaleHeight(3, metrics), ClientUtils.scaleWidth(
				10, metrics));

		// The back button is index 0 and send is index 1, matching the drawable order above.
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);

	}

	@Override
	public void onResume() {
		super.onResume();
		// The send button is re-enabled each time the screen resumes, including on return from the
		// progress or picker screens.
		if (buttons.length > 1)
			buttons[1].setEnabled(true);
	}
}

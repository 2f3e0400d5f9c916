/*
 * Collects an account number for a cheque-book request and sends it as an SMS packet. The number
 * cannot be typed in. showAccountList opens an account picker, and onActivityResult copies the
 * chosen number and its type byte into the input and accountType. sendRequest builds a command-92
 * packet from the host setting, accountType and the number. It then hands the packet to a progress
 * screen started with request code 0, and a cancel from that screen closes this one. The static
 * methods take the activity as a parameter and read the fields that onCreate sets up, so they must
 * not run before onCreate.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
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
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.WidgetBuilder;

public class ChequeRequestActivity extends BaseActivity {

	/**
	 * Only the first element is used: the account number field built in onCreate, which holds at
	 * most 10 digits.
	 */
	EditText[] accountInputs;
	/**
	 * Account type byte sent inside the request packet; it stays 0 until the account list returns
	 * an ACC_TYPE extra.
	 */
	byte accountType = 0;
	/**
	 * After onCreate this holds the back and send buttons at indexes 0 and 1, and onResume
	 * re-enables index 1.
	 */
	Button[] buttons = null;

	private View.OnTouchListener searchListener = new ChequeRequestSearchTouchListener(
			this);

	private View.OnTouchListener backListener = new ChequeRequestBackTouchListener(
			this);

	private View.OnTouchListener sendListener = new ChequeRequestSendTouchListener(
			this);

	/**
	 * Reloads the settings through ConnectionCheckDAO and releases it before checking
	 * SharedStrings, so the check sees freshly loaded data. With nothing loaded it shows a message
	 * instead of the picker; either way the next screen is started with request code 10.
	 */
	static void showAccountList(ChequeRequestActivity activity) {
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message", PersianTextShaper
					.shapeText("اطلاعات حسابها موجود نیست.با مراجعه به قسمت تنظیمات بروزرسانی حسابها را انجام دهید"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			// The account list gets CMD 12 and isDestinationAccount false; its reply arrives with
			// result code 10 and is handled in onActivityResult.
			bundle.putByte("CMD", (byte) 12);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 10);
	}

	/**
	 * Finishes the screen; any exception from finish is printed and swallowed.
	 */
	static void closeActivity(ChequeRequestActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the trimmed account number, then either shows an error message or starts the progress
	 * screen carrying the packet.
	 */
	static void sendRequest(ChequeRequestActivity activity) {
		String accountNumber = activity.accountInputs[0].getText().toString()
				.trim();
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// A blank or whitespace-only entry, e.g. "  ", trims to length 0 and shows the error
		// without building a packet.
		if (accountNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("شماره حساب وارد نشده است"));
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			try {
				byte[] smsMessage = SmsPacketBuilder.buildShortPacket((byte) 92,
						AppSettings.getHost(), activity.accountType,
						accountNumber);
				// If the builder returns null, nothing is started and the user stays on this
				// screen; exceptions are printed and also leave the screen as it is.
				if (smsMessage != null) {
					Bundle progressBundle = new Bundle();
					progressBundle.putByteArray("smsMessage", smsMessage);
					progressBundle.putString("message",
							" لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
					Intent progressIntent = new Intent(activity,
							ProgressDialogActivity.class);
					progressIntent.putExtras(progressBundle);
					activity.startActivityForResult(progressIntent, 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel from the progress screen (request code 0) also closes this screen; backing out
		// of the account list or the message leaves it open.
		if (requestCode == 0 && resultCode == RESULT_CANCELED)
			finish();

		else {
			// Dispatches on the result code, not the request code, so any returning screen that
			// sets result 10 fills the account fields.
			switch (resultCode) {
			case (10):
				Bundle extras = data.getExtras();
				if (extras != null) {
					// getByte returns 0 when ACC_TYPE is absent, so a reply without it resets
					// accountType to 0.
					accountType = extras.getByte("ACC_TYPE");
					accountInputs[0].setText(extras.getString("ACC_NUM"));
				}
				break;
			default:
				break;

			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		setHelpMessage("با فشردن کلید به شکل خانه ، شماره حساب جامی که قصد صدور دسته چک برای آنرا دارید "
				+ "را انتخاب نمایید. و با فشردن کلید ارسال، عملیات را انجام دهید.");
		LinearLayout layouts[] = new WidgetBuilder(layoutMain).addLayouts(
				new Drawable[] { getResources().getDrawable(
						R.drawable.back_request_cheque) }, this,
				ClientUtils.scaleSize(Sizes.chequeRequestBackground, metrics),
				ClientUtils.scaleHeight(-60, metrics), metrics);
		WidgetBuilder newBuilder = new WidgetBuilder(layouts[0]);

		Size inputSizes = ClientUtils.scaleSize(Sizes.chequeRequestInput, metrics);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");

		LinearLayout[] subLayouts;
		subLayouts = newBuilder.addLayouts(new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.chequeRequestPanel, metrics),
				ClientUtils.scaleHeight(-145, metrics), metrics);
		accountInputs = new WidgetBuilder(subLayouts[0]).addEditTexts(
				new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.accountInput, metrics),
				ClientUtils.scaleToScreen(18, metrics), ClientUtils.scaleHeight(-5, metrics),
				ClientUtils.scaleHeight(0, metrics), AppSettings.getScale());

		// LengthFilter(10) drops characters beyond the tenth, and the numeric input type limits
		// the keyboard to digits.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(10);
		accountInputs[0].setFilters(FilterArray);
		accountInputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		accountInputs[0].setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF"), Typeface.BOLD);
		// The field is not focusable, so it cannot be edited directly; its value comes from the
		// account list result.
		accountInputs[0].setFocusable(false);

		// Search button placed at x 125 beside the input. The vertical offset of minus the input
		// height plus 5 lifts it onto the input's row; e.g. an input height of 30 gives an
		// unscaled offset of -25.
		buttons = new WidgetBuilder(subLayouts[0]).addButtonRowPair(
				new Drawable[] { getResources().getDrawable(
						R.drawable.button_search_up) }, this,
				ClientUtils.scaleSize(Sizes.searchButton, metrics),
				ClientUtils.scaleToScreen(125, metrics),
				ClientUtils.scaleHeight(-Sizes.accountInput.height + 5, metrics), 0);

		buttons[0].setOnTouchListener(searchListener);
		buttons = null;

		Size buttonSize;
		new WidgetBuilder(subLayouts[0]);
		buttonSize = ClientUtils.scaleSize(Sizes.chequeRequestButton, metrics);

		// Second bar under the panel, holding the back and send buttons. This array replaces the
		// search array in buttons and is the one onResume works on.
		subLayouts = new WidgetBuilder(layouts[0]).addLayoutsPadded(
				new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.chequeRequestButtonBar, metrics),
				ClientUtils.scaleToScreen(4, metrics), -2, 0);
		buttons = new WidgetBuilder(subLayouts[0]).addButtonRowPair(
				new Drawable[] {
						getResources().getDrawable(R.drawable.button_back_up),
						getResources().getDrawable(R.drawable.button_send_up), },
				this, ClientUtils.scaleSize(Sizes.navigationButton, metrics),
				ClientUtils.scaleToScreen(13, metrics), ClientUtils.scaleHeight(0, metrics),
				ClientUtils.scaleToScreen(10, metrics));
		buttons[0].setOnTouchListener(backListener);
		buttons[1].setOnTouchListener(sendListener);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the send button whenever the screen comes back into view; the null and length
		// checks stop this from failing if the pair was not built.
		if (buttons != null && buttons.length > 1)
			buttons[1].setEnabled(true);
	}
}

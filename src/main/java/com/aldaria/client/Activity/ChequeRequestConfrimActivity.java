package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.dao.HeaderParser;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.MenuItemInfo;
import com.aldaria.client.sms.SmsMessageBuilder;
import com.aldaria.client.util.Dimens;
import com.aldaria.client.util.PersianText;
import com.aldaria.client.layout.Size;
import com.aldaria.client.util.Utils;
import com.aldaria.client.layout.WidgetBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirmation screen that shows the account parsed from the intent header, lets the user pick a
 * cheque type, and sends the request by SMS.
 */
public class ChequeRequestConfrimActivity extends BaseActivity {

	MenuItemInfo request;
	TextView[] fields;
	List chequeTypes;
	String chequeCount = null;

	Button[] buttons = null;
	private Button[] favoriteButtons;

	DatabaseAccess chequeRepository;

	private View.OnTouchListener favoriteListener = new ChequeRequestConfirmFavoritesTouchListener(
			this);

	private View.OnTouchListener backListener = new ChequeRequestConfirmBackTouchListener(
			this);

	private View.OnTouchListener sendListener = new ChequeRequestConfirmSendTouchListener(
			this);

	/**
	 * The type list is passed as a string list, so chequeTypes must be an ArrayList of strings;
	 * request code 22.
	 */
	static void showChequeTypes(ChequeRequestConfrimActivity activity) {
		new Bundle();
		Intent intent = new Intent(activity, ChequeRequestTypeActivity.class);
		intent.putStringArrayListExtra("LIST_TYPE",
				(ArrayList) activity.chequeTypes);
		activity.startActivityForResult(intent, 22);
	}

	/**
	 * The type code is looked up before the empty check, so the lookup also runs with an empty
	 * type.
	 */
	static void sendChequeRequest(ChequeRequestConfrimActivity activity) {
		String chequeType = activity.fields[1].getText().toString();
		String typeCode = activity.chequeRepository.getChtypeCode(chequeType);
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// An empty type means none was picked yet; only a message is shown.
		if (chequeType.equals("")) {
			bundle.putString("message",
					PersianText.reshape("نوع دسته چک صحیح نمیباشد"));
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			byte[] message = SmsMessageBuilder.build((byte) 94,
					AppSettings.getUserCode(), activity.request.getCode(),
					activity.request.getTitle());
			// the cheque type code fills the two bytes appended to the message
			byte[] smsMessage = new byte[message.length + 2];
			System.arraycopy(message, 0, smsMessage, 0, message.length);
			// The code is brought to fixed length 2 so exactly two bytes are copied; a longer byte
			// result would be cut to its first two bytes.
			System.arraycopy(
					Utils.toBytes(Utils.toFixedLength(typeCode, 2)), 0,
					smsMessage, message.length, 2);
			Bundle progressBundle = new Bundle();
			progressBundle.putByteArray("smsMessage", smsMessage);
			progressBundle.putString("message",
					" لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
			Intent progressIntent = new Intent(activity,
					ProgressDialogActivity.class);
			progressIntent.putExtras(progressBundle);
			// Request code 19; a cancel result closes this screen in onActivityResult.
			activity.startActivityForResult(progressIntent, 19);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_CANCELED)
			finish();

		else {
			// Checks the result code, so the type screen must finish with result 22 for the chosen
			// type to fill fields[1].
			if (resultCode == 22) {
				Bundle extras = data.getExtras();
				if (extras != null)
					fields[1].setText(extras.getString("CHEQUE_CODE"));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same receiver is registered for both SMS actions.
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));
		chequeRepository = new DatabaseAccess(this, true);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		setHelpMessage("با فشردن کلید به شکل ستاره ، نوع دسته چک مورد نظر خود را انتخاب نمایید و در صورت صحت شماره حساب وارد شده"
				+ " با فشردن کلید ارسال، عملیات را انجام دهید.");

		LinearLayout layouts[] = new WidgetBuilder(layoutMain).addLayouts(
				new Drawable[] { getResources().getDrawable(
						R.drawable.back_request_cheque_confrim) }, this,
				Utils.scaleSize(new Size(220, 160), metrics), Utils.scaleY(-60,
						metrics), metrics);
		WidgetBuilder newBuilder = new WidgetBuilder(layouts[0]);

		Size inputSizes = Utils.scaleSize(Dimens.chequeConfirmInput, metrics);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");

		LinearLayout[] subLayouts;

		int color = Color.rgb(147, 0, 0);
		subLayouts = newBuilder.addHorizontalLayouts(new Drawable[1], this,
				Utils.scaleSize(new Size(120, 85), metrics),
				Utils.scaleX(8, metrics), Utils.scaleY(45, metrics), 0);

		fields = new WidgetBuilder(subLayouts[0]).addTextViews(
				new Drawable[2], this,
				Utils.scaleSize(Dimens.chequeConfirmField, metrics),
				Utils.scaleX(0, metrics), Utils.scaleY(10, metrics),
				Utils.scaleY(-10, metrics), AppSettings.getTextColor());

		Bundle b = getIntent().getExtras();
		String requestCode = "";
		// With no extras the header is parsed from an empty string.
		if (b != null)
			requestCode = b.getString("requestChequeConfirm");

		new HeaderParser(this);
		request = HeaderParser.parseHeader(requestCode);
		fields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		fields[0].setTypeface(tf, Typeface.BOLD);
		fields[0].setText(request.getTitle());

		fields[1].setTypeface(tf, Typeface.BOLD);
		fields[1].setGravity(Gravity.CENTER);

		new WidgetBuilder(layouts[0]);
		Utils.scaleSize(Dimens.chequeConfirmLabel, metrics);
		Utils.scaleSize(Dimens.chequeConfirmValue, metrics);

		int color1 = Color.rgb(0, 0, 120);
		subLayouts = new WidgetBuilder(layouts[0]).addHorizontalLayouts(
				new Drawable[1], this,
				Utils.scaleSize(Dimens.favoritesPanel, metrics),
				Utils.scaleX(126, metrics), Utils.scaleY(-45, metrics), 0);

		favoriteButtons = new WidgetBuilder(subLayouts[0])
				.addIconButtons(
						new Drawable[] { getResources().getDrawable(
								R.drawable.favorites_up) }, this,
						Utils.scaleSize(
								Dimens.favoritesButton, metrics),
						Utils.scaleX(3, metrics), Utils.scaleX(0, metrics),
						Utils.scaleY(20, metrics));
		favoriteButtons[0].setOnTouchListener(favoriteListener);

		chequeCount = request.getSubtitle();
		// The subtitle holds the number of cheque types; a non-numeric subtitle throws here and
		// stops onCreate.
		chequeTypes = new ArrayList(Integer.parseInt(chequeCount));
		int TypeId;

		// One item id per type; a bad id or a missing item is logged and skipped, so the list may
		// be shorter than the count.
		for (int i = 0; i < Integer.parseInt(chequeCount); i++) {
			try {
				TypeId = Integer.parseInt(request.getItems()[i]);
				chequeTypes.add(this.chequeRepository.getChtypeById(TypeId));
			} catch (Exception ee) {
				System.out.println("***" + ee);
			}
		}

		subLayouts = new WidgetBuilder(layouts[0]).addVerticalLayouts(
				new Drawable[1], this,
				Utils.scaleSize(Dimens.buttonBar, metrics),
				Utils.scaleX(9, metrics), Utils.scaleY(-38, metrics), 0);

		buttons = new WidgetBuilder(subLayouts[0]).addButtons(
				new Drawable[] {
						getResources().getDrawable(R.drawable.button_back_up),
						getResources().getDrawable(R.drawable.button_send_up), },
				this, Utils.scaleSize(Dimens.navigationButton, metrics),
				Utils.scaleX(13, metrics), Utils.scaleY(0, metrics),
				Utils.scaleX(10, metrics));

		buttons[0].setOnTouchListener(backListener);
		buttons[1].setOnTouchListener(sendListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the send button when returning, e.g. after the progress screen.
		if (buttons != null && buttons.length > 1)
			buttons[1].setEnabled(true);
	}
}

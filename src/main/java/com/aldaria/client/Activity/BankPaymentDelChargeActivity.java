/*
 * Builds a screen that collects an account and a choice between two radio options, then sends the
 * request as an SMS packet. onCreate registers smsReceiver and lays out the widgets. The account
 * is chosen through AccountListActivity, and its result comes back through onActivityResult, which
 * sets accountType and the read-only account field. sendRequest checks both inputs, builds the
 * packet with SmsPacketBuilder and passes it to ProgressDialogActivity under request code 0. If
 * that screen returns cancelled, this activity finishes too.
 */
package com.aldaria.client.Activity;

import android.app.Activity;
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
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class BankPaymentDelChargeActivity extends BaseActivity
{

	/**
	 * Only index 0 is used. The user cannot type into it, so its text always comes from the
	 * account picker's result.
	 */
	EditText[] accountNumberFields;

	RadioButton firstRadioButton;
	RadioButton secondRadioButton;

	/**
	 * Stays 0x00 until the picker returns a result, and is then sent unchanged as part of the SMS
	 * packet.
	 */
	byte accountType = 0x00;

	/**
	 * Reused twice in onCreate: first for the search button, then for the back/send pair. After
	 * onCreate it holds the back/send pair, which onResume relies on.
	 */
	Button[] buttons = null;

	/**
	 * Each listener is built with this activity. The package-private methods showAccountList,
	 * goBack and sendRequest are not called anywhere else in this class.
	 */
	private View.OnTouchListener searchButtonTouchListener = new BankPaymentDelChargeSearchTouchListener(this);
	private View.OnTouchListener backButtonTouchListener = new BankPaymentDelChargeBackTouchListener(this);
	private View.OnTouchListener sendButtonTouchListener = new BankPaymentDelChargeSendTouchListener(this);


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the progress screen started in sendRequest, so a cancelled send closes
		// this screen as well.
		if(requestCode == 0 && resultCode == Activity.RESULT_CANCELED)
		{
			finish();
		}
		else if(resultCode == 2)
		{
		    // Any request that returns result code 2 is treated as an account pick. The picker is
		    // started with request code 2, but the code checks the result code, not the request
		    // code.
		    Bundle bundle = data.getExtras();
			if(bundle != null)
			{
			    // Bundle.getByte gives 0 when ACC_TYPE is missing, so a result without it resets
			    // accountType to 0.
			    accountType = bundle.getByte("ACC_TYPE");
			    accountNumberFields[0].setText(bundle.getString("ACC_NUM"));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The same receiver is registered for two separate broadcast actions, so it gets both
		// kinds of data-SMS intent.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

		// -------------------------------------------------------------------------
		// ------------------------ Variables --------------------------------------
		// -------------------------------------------------------------------------
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Fixed help text shown by the base activity's help feature.
		setHelpMessage("\u0628\u0631\u0627\u064a \u0644\u063a\u0648 \u0634\u0627\u0631\u0698 \u0645\u0646\u0638\u0645\u060c \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0635\u0641\u062d\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628 \u0647\u0627 \u0634\u062f\u0647 \u0648 \u064a\u0643\u064a \u0627\u0632 \u062d\u0633\u0627\u0628 \u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f");

		// -------------------------------------------------------------------------
		// -------------------------- Widgets --------------------------------------
		// -------------------------------------------------------------------------

		LinearLayout[] layoutsContent = new WidgetBuilder(layoutMain).addLayouts(new Drawable[] { getResources()
		        .getDrawable(R.drawable.charge_bank_payment2) }, this, ClientUtils.scaleSize(Sizes.CHARGE_CONTENT, metrics),
		        ClientUtils.scaleHeight(-60, metrics), metrics);

		WidgetBuilder contentBuilder = new WidgetBuilder(layoutsContent[0]);

		ClientUtils.scaleSize(Sizes.MAIN_AREA, metrics);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		int color = Color.rgb(147, 0, 0);

		LinearLayout[] layoutsClientAddress = contentBuilder.addLayouts(new Drawable[1], this,
		        ClientUtils.scaleSize(Sizes.ACCOUNT_ROW, metrics), ClientUtils.scaleHeight(-170, metrics), metrics);

		accountNumberFields = new WidgetBuilder(layoutsClientAddress[0]).addEditTexts(new Drawable[1], this,
		        ClientUtils.scaleSizeWithClamp(Sizes.ACCOUNT_FIELD, metrics), ClientUtils.scaleToScreen(10, metrics),
		        ClientUtils.scaleHeight(1, metrics), ClientUtils.scaleHeight(0, metrics), AppSettings.getScale());

		// Caps the field at 18 characters. Android filters also apply to setText, so a longer
		// number returned by the picker is cut to 18.
		InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(18);
		accountNumberFields[0].setFilters(FilterArray);
		accountNumberFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		accountNumberFields[0].setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF"), Typeface.BOLD);
		// Focus and editing are turned off so that the search button and picker are the only way
		// to fill the field.
		accountNumberFields[0].setFocusable(false);
		accountNumberFields[0].setEnabled(false);
		accountNumberFields[0].setTextColor(Color.BLACK);

		// Only one drawable is passed, so only buttons[0], the search button, is used. The
		// negative vertical offset (field height minus 7, scaled) lifts it onto the same row as
		// the account field.
		buttons = new WidgetBuilder(layoutsClientAddress[0]).addButtonRowPair(new Drawable[] {
		        getResources().getDrawable(R.drawable.button_search_up) }, this,
		        ClientUtils.scaleSize(Sizes.SEARCH_BUTTON, metrics), ClientUtils.scaleToScreen(130, metrics),
		        ClientUtils.scaleHeight((-Sizes.ACCOUNT_FIELD.height + 7), metrics), 0);
		buttons[0].setOnTouchListener(searchButtonTouchListener);

		buttons = null;

		LinearLayout[] layoutsEachRadioButtons = null;
		RadioGroup group = null;
		WidgetBuilder radioBuilder = new WidgetBuilder(layoutsClientAddress[0]);
		ClientUtils.scaleSizeWithClamp(Sizes.RADIO_LABEL, metrics);
		int radioColor = Color.rgb(0, 0, 120);
		layoutsEachRadioButtons = radioBuilder.addLayoutsPadded(new Drawable[2], this,
				ClientUtils.scaleSize(Sizes.RADIO_ROW, metrics), ClientUtils.scaleToScreen(52, metrics),
				ClientUtils.scaleHeight(5, metrics), ClientUtils.scaleHeight(-15, metrics));

        // secondRadioButton is created first, but firstRadioButton is added first. So child 0 is
        // firstRadioButton and child 1 is secondRadioButton, which the margin code below depends
        // on.
        group = new RadioGroup(this);
        secondRadioButton = new RadioButton(this);
        firstRadioButton = new RadioButton(this);
        group.addView(firstRadioButton);
        group.addView(secondRadioButton);

        group.setOrientation(RadioGroup.HORIZONTAL);
        group.setGravity(Gravity.CENTER_VERTICAL);
        group.setVerticalGravity(Gravity.CENTER);
        // The layout params can be cast to LinearLayout.LayoutParams only because addView has
        // already given each child RadioGroup params, which extend that class.
        View widget = group.getChildAt(0);
        LinearLayout.LayoutParams btnLayoutParam = (LinearLayout.LayoutParams) widget.getLayoutParams();
        btnLayoutParam.leftMargin = 0;
        btnLayoutParam.rightMargin = ClientUtils.scaleToScreen(50, metrics);
		widget.setLayoutParams(btnLayoutParam);
		widget.setClickable(true);
		widget.setEnabled(true);

		widget = group.getChildAt(1);
		btnLayoutParam = (LinearLayout.LayoutParams) widget.getLayoutParams();
		// On large screens the second option gets a small positive left margin. On other sizes it
		// gets a negative one, pulling it toward the first option.
		if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			btnLayoutParam.leftMargin = ClientUtils.scaleToScreen(3, metrics);
			btnLayoutParam.rightMargin = ClientUtils.scaleToScreen(20, metrics);
		}
		else
		{
			btnLayoutParam.leftMargin = ClientUtils.scaleToScreen(-5, metrics);
			btnLayoutParam.rightMargin = ClientUtils.scaleToScreen(28, metrics);
		}

		widget.setLayoutParams(btnLayoutParam);

		// The whole group is placed in the first of the two padded rows.
		layoutsEachRadioButtons[0].setGravity(Gravity.LEFT);
		layoutsEachRadioButtons[0].setVerticalGravity(Gravity.CENTER);
		layoutsEachRadioButtons[0].addView(group);

		LinearLayout[] layoutsButtons = new WidgetBuilder(layoutsContent[0]).addLayoutsPadded(new Drawable[1], this,
		        ClientUtils.scaleSize(Sizes.BUTTON_ROW, metrics), ClientUtils.scaleToScreen(4, metrics), -2, 0);

        // Two drawables are passed, so buttons[0] is back and buttons[1] is send.
        buttons = new WidgetBuilder(layoutsButtons[0]).addButtonRowPair(new Drawable[] {
                getResources().getDrawable(R.drawable.button_back_up), getResources().getDrawable(R.drawable.button_send_up) }, this,
                ClientUtils.scaleSize(Sizes.BACK_SEND_BUTTONS, metrics), ClientUtils.scaleToScreen(13, metrics),
                ClientUtils.scaleHeight(0, metrics), ClientUtils.scaleToScreen(10, metrics));
		buttons[0].setOnTouchListener(backButtonTouchListener);
		buttons[1].setOnTouchListener(sendButtonTouchListener);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Turns the send button back on each time the screen resumes, for example when the
		// progress screen returns.
		if(buttons.length > 1) buttons[1].setEnabled(true);
	}

	// Opens the account picker, or a message when no accounts are stored
	void showAccountList()
	{
		// The DAO is opened, loaded and released before SharedStrings is checked.
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(this);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		// With no stored account data, a fixed message is shown in place of the picker.
		if(SharedStrings.isEmpty())
		{
			intent = new Intent(this, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
			        PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		}
		else
		{
			intent = new Intent(this, AccountListActivity.class);
			// CMD 10 and isDestinationAccount=false are passed to the picker, which returns its
			// choice with result code 2.
			bundle.putByte("CMD", (byte) 10);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		// Both branches use request code 2. A MessageActivity result only matters if it returns
		// result code 2.
		startActivityForResult(intent, 2);
	}

	void goBack()
	{
		try
		{
			// Just closes the screen. Any exception is printed and the screen stays open.
			finish();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	// Validates the input and sends the cancel request as an SMS
	void sendRequest()
	{
		// Surrounding whitespace is trimmed, so a blank field counts as empty.
		String accountNumber = accountNumberFields[0].getText().toString().trim();
		Intent intent = new Intent(this, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		boolean isValid;
		// The checks run in order. A missing account is reported before a missing radio choice,
		// and only the first failure's message is shown.
		if(accountNumber.length() <= 0)
		{
			bundle.putString("message",
			        PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
			isValid = false;
		}
		else if(!firstRadioButton.isChecked() && !secondRadioButton.isChecked())
		{
			bundle.putString("message",
			        PersianTextShaper.shapeText("\u0646\u0648\u0639 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u0626\u06cc\u062f"));
			isValid = false;
		}
		else
		{
			isValid = true;
		}
		// An invalid request opens MessageActivity as a plain start with no result, so nothing is
		// sent.
		if(!isValid)
		{
			intent.putExtras(bundle);
			startActivity(intent);
		}
		if(isValid)
		{
			try
			{
				// Validation ensures one option is checked, so this is 1 for the first radio
				// button and 2 for the second.
				byte requestKind = (byte) (firstRadioButton.isChecked() ? 1 : secondRadioButton.isChecked() ? 2 : 0);
				// The packet combines command byte 98, the configured host, the picked
				// accountType, the trimmed account number and requestKind.
				byte[] smsMessage = SmsPacketBuilder.buildFlaggedPacket((byte) 98, AppSettings.getHost(), accountType,
				        accountNumber, requestKind);
				// If the builder returns null, nothing is sent and no message is shown.
				if(smsMessage != null)
				{
					// The progress screen receives both the raw packet bytes and a fixed waiting
					// message to display.
					Bundle progressBundle = new Bundle();
					progressBundle.putByteArray("smsMessage", smsMessage);
					progressBundle.putString("message",
					        " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
					Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
					progressIntent.putExtras(progressBundle);
					// Request code 0 ties this launch to the cancel check in onActivityResult.
					startActivityForResult(progressIntent, 0);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}

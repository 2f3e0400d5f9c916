/*
 * Collects a new numeric password twice and, if it passes validation, packs it into a binary SMS
 * request. That request is passed to ProgressDialogActivity, which is started for a result.
 * onCreate builds a background panel with two masked, number-only fields limited to 8 characters
 * and a back/save bar whose touches go to listener classes that hold this activity. changePassword
 * checks the length and the match, and shows any error through MessageActivity. Otherwise it
 * builds the message from an SmsPacketBuilder header, one length byte and the password bytes. A
 * RESULT_CANCELED reply closes this screen.
 */
package com.aldaria.client.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldaria.client.R;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class ChangePassActivity extends BaseActivity {

	/**
	 * Two fields from addEditTexts. Index 0 holds the new password and index 1 its confirmation.
	 */
	EditText passwordFields[];
	private View.OnTouchListener backListener = new ChangePassBackListener(this);
	private View.OnTouchListener saveListener = new ChangePassSaveListener(this);

	/**
	 * Static helper for the listener classes. Exceptions from finish are printed and swallowed.
	 */
	static void closeActivity(ChangePassActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static so that the save listener class can call it with the activity. Both fields are read
	 * and trimmed at the moment of the call.
	 */
	static void changePassword(ChangePassActivity activity) {
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.getSimSerialNumber();
		telephonyManager.getDeviceId();
		String password = activity.passwordFields[0].getText().toString().trim();
		String confirmation = activity.passwordFields[1].getText().toString().trim();
		// The value from AppSettings.getHost() becomes the second argument of the packet header
		// built below.
		String username = AppSettings.getHost();
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		boolean valid;
		// Length is checked before the match, so a short password reports the length error even
		// when the two fields differ. Example: "123" fails here, "1234"/"1234" passes, and
		// "1234"/"1235" fails the match check.
		if (password.length() < 4) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0631\u0645\u0632 \u0627\u0646\u062a\u062e\u0627\u0628\u064a \u0646\u0628\u0627\u064a\u062f \u0643\u0645\u062a\u0631 \u0627\u0632 \u0686\u0647\u0627\u0631 \u062d\u0631\u0641 \u0628\u0627\u0634\u062f"));
			valid = false;
		} else if (!password.equals(confirmation)) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0648\u0631\u0648\u062f\u064a \u064a\u0643\u0633\u0627\u0646 \u0646\u0645\u064a\u0628\u0627\u0634\u0646\u062f"));
			valid = false;
		} else {
			valid = true;
		}
		// Invalid input only shows the message. Nothing is built or sent, and the screen stays
		// open.
		if (!valid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid) {
			// message layout: header, password length, password bytes
			byte[] header = SmsPacketBuilder.buildShortPacket((byte) 14, username, (byte) 0, "0000000000");
			// The confirmation is serialised. At this point it equals the password, so the two
			// fields carry the same value.
			byte[] passwordBytes = ClientUtils.toByteArray(confirmation);
			// The buffer holds the header, one length byte and the password bytes. A header of n
			// bytes and p password bytes give n + 1 + p bytes.
			byte[] smsMessage = new byte[header.length + 1 + passwordBytes.length];
			System.arraycopy(header, 0, smsMessage, 0, header.length);
			int length = header.length;
			// The byte count is turned into a decimal string and then parsed as hex. Counts 0 to 9
			// are stored unchanged, while a count of 12 would become "12" read as hex, which is
			// 18.
			smsMessage[length] = Byte.parseByte(String.valueOf(passwordBytes.length), 16);
			// The password bytes start right after the length byte, at offset header.length + 1.
			System.arraycopy(passwordBytes, 0, smsMessage, length + 1, passwordBytes.length);
			Bundle progressBundle = new Bundle();
			// The packed bytes and a fixed waiting text travel as extras.
			progressBundle.putByteArray("smsMessage", smsMessage);
			progressBundle.putString("message",
					" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
			Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
			progressIntent.putExtras(progressBundle);
			// Request code 0 makes the progress screen's outcome come back to onActivityResult.
			activity.startActivityForResult(progressIntent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent extras) {
		super.onActivityResult(requestCode, resultCode, extras);
		// Only RESULT_CANCELED closes this screen. Other result codes leave the fields as they
		// are.
		if (resultCode == Activity.RESULT_CANCELED) {
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics currentScreenSize = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(currentScreenSize);
		setHelpMessage("\u0628\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0648\u062f\u0646 \u0631\u0645\u0632 \u062c\u062f\u064a\u062f \u0648 \u0627\u0631\u0633\u0627\u0644 \u0622\u0646 \u0628\u0647 \u0645\u0631\u0643\u0632 \u0645\u064a \u062a\u0648\u0627\u0646\u064a\u062f \u0631\u0645\u0632 \u0648\u0631\u0648\u062f \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0648\u062f \u0631\u0627 \u062a\u063a\u064a\u064a\u0631 \u062f\u0647\u064a\u062f. \u067e\u0633 \u0627\u0632 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u0645\u0628\u0646\u064a \u0628\u0631 \u0645\u0648\u0641\u0642\u064a\u062a \u0622\u0645\u064a\u0632 \u0628\u0648\u062f\u0646 \u062a\u063a\u064a\u064a\u0631 \u0631\u0645\u0632 \u0627\u0632 \u0633\u0648\u064a \u0628\u0627\u0646\u0643 \u0628\u0627\u064a\u062f \u0628\u0631\u0627\u064a \u0648\u0631\u0648\u062f \u0645\u062c\u062f\u062f \u0628\u0647 \u0633\u0627\u0645\u0627\u0646\u0647 \u0628\u0627 \u0631\u0645\u0632 \u062c\u062f\u064a\u062f \u0648\u0627\u0631\u062f \u0634\u0648\u064a\u062f");

		WidgetBuilder builder = new WidgetBuilder(layoutMain);
		// set layouts
		Drawable[] layoutsDrawables1 = { getResources().getDrawable(
				R.drawable.back_changepass) };

		// The background panel goes into layoutMain at a size scaled from
		// Sizes.changePassBackground. Later widgets go inside layoutArray[0].
		LinearLayout[] layoutArray = builder.addLayouts(layoutsDrawables1,
				this, ClientUtils.scaleSize(Sizes.changePassBackground,
						currentScreenSize), ClientUtils.scaleHeight(-60,
						currentScreenSize), currentScreenSize);

		// add widget into layoutArray[0]
		builder = new WidgetBuilder(layoutArray[0]);

		Drawable[] layoutsDrawables2 = new Drawable[1];

		Drawable[] btn2 = new Drawable[2];

		// btn2 has two empty slots, matching the two fields this screen reads.
		passwordFields = builder.addEditTexts(btn2, this,
				ClientUtils.scaleSize(Sizes.changePassInput, currentScreenSize),
				0,
				ClientUtils.scaleHeight(38, currentScreenSize),
				ClientUtils.scaleHeight(-6, currentScreenSize),
				AppSettings.getScale());
		InputFilter[] FilterArray = new InputFilter[1];

		// One filter array is shared by both fields. Together with the 4-character minimum in
		// changePassword, this means an accepted password is 4 to 8 characters long.
		FilterArray[0] = new InputFilter.LengthFilter(8);
		passwordFields[0].setFilters(FilterArray);
		passwordFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		// Masking only changes what is displayed. getText still returns the typed digits that
		// changePassword reads.
		passwordFields[0].setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		// Style 1 is Typeface.BOLD, the same as on the first field.
		passwordFields[0].setTypeface(null, 1);
		passwordFields[1].setFilters(FilterArray);
		passwordFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		passwordFields[1].setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		passwordFields[1].setTypeface(null, 1);

		// Built through the same builder as the fields, so the button bar also sits inside
		// layoutArray[0].
		LinearLayout[] layoutArray3 = builder.addLayoutsPadded(
				layoutsDrawables2, this, ClientUtils.scaleSize(Sizes.buttonBar,
						currentScreenSize), ClientUtils.scaleToScreen(8,
						currentScreenSize), ClientUtils.scaleHeight(6,
						currentScreenSize), 0);

		builder = new WidgetBuilder(layoutArray3[0]);

		Drawable[] btn = {
				getResources().getDrawable(R.drawable.button_back_up),
				getResources().getDrawable(R.drawable.button_save_up) };
		Button[] buttons = builder.addButtonRowPair(btn, this,
				ClientUtils.scaleSize(Sizes.dialogButton, currentScreenSize),
				ClientUtils.scaleToScreen(13, currentScreenSize),
				ClientUtils.scaleHeight(0, currentScreenSize),
				ClientUtils.scaleToScreen(10, currentScreenSize));
		// Index 0 is the back button and index 1 the save button, in the order of the btn
		// drawables.
		buttons[0].setOnTouchListener(backListener);
		buttons[1].setOnTouchListener(saveListener);

	}
}

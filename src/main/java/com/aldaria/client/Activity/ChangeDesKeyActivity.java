/*
 * Lets the user view and replace a 16-character exchange key. onCreate lays out a background panel
 * with one length-limited text field, prefilled from AppSettings.getToken(), and a back/save bar
 * whose touches go to listener classes that hold this activity. The static saveKey validates the
 * trimmed input, passes it with the SIM serial to SecurityDao.compareSecret, and reports the
 * length error, success or failure through MessageActivity. onActivityResult closes the screen
 * when a returning activity reports RESULT_CANCELED.
 */
package com.aldaria.client.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldaria.client.R;
import com.aldaria.client.dao.SecurityDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

public class ChangeDesKeyActivity extends BaseActivity {

	/**
	 * A single-element array from addEditTexts. Index 0 is the key field that saveKey reads twice.
	 */
	EditText keyInputs[];

	Button[] buttons = null;

	private View.OnTouchListener backListener = new ChangeDesKeyBackListener(
			this);
	private View.OnTouchListener saveListener = new ChangeDesKeySaveListener(
			this);

	/**
	 * Static helper for the listener classes. Exceptions from finish are printed and swallowed.
	 */
	static void closeActivity(ChangeDesKeyActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The text is trimmed before the length check, so surrounding spaces do not count. For
	 * example, 15 characters followed by a space fill the 16-character field but trim to 15, so
	 * the check fails.
	 */
	static void saveKey(ChangeDesKeyActivity activity) {
		String key = activity.keyInputs[0].getText().toString().trim();
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		// Every message bundle in this method carries archiveID -1 along with its text.
		bundle.putInt("archiveID", -1);
		boolean valid = true;
		// the exchange key must be exactly 16 characters
		if (key.length() != 16) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0643\u0644\u064a\u062f \u062a\u0628\u0627\u062f\u0644 \u0645\u064a\u0628\u0627\u064a\u0633\u062a \u0634\u0627\u0646\u0632\u062f\u0647 \u062d\u0631\u0641 \u0628\u0627\u0634\u062f"));
			valid = false;
		}
		// A failed check only shows the message. Nothing is stored and the screen stays open for
		// another attempt.
		if (!valid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid) {
			// Reads the same field again with the same trim, so newKey equals the key that was
			// just validated.
			String newKey = activity.keyInputs[0].getText().toString().trim();
			try {
				String simSerial = ClientUtils.getSimSerial(activity);
				ClientUtils.getDeviceId2(activity);
				SecurityDao settingsDao = new SecurityDao(activity);
				// The new key and the SIM serial are handed to compareSecret, and the DAO is
				// closed right after on the normal path.
				settingsDao.compareSecret(newKey, simSerial);
				settingsDao.close();
				Bundle resultBundle = new Bundle();
				resultBundle.putInt("archiveID", -1);
				resultBundle.putString("message",
						"\u06a9\u0644\u06cc\u062f \u062a\u0628\u0627\u062f\u0644 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a");
				Intent resultIntent = new Intent(activity, MessageActivity.class);
				resultIntent.putExtras(resultBundle);
				// The success message starts before this screen finishes; any exception on this
				// path shows an error message and leaves the screen open.
				activity.startActivity(resultIntent);
				activity.finish();
			} catch (Exception e) {
				// On this path the stack trace is printed and an error message shown. The screen
				// is not finished, so the user can retry.
				e.printStackTrace();
				Bundle errorBundle = new Bundle();
				errorBundle.putInt("archiveID", -1);
				errorBundle.putString("message",
						PersianTextShaper.shapeText("\u062e\u0637\u0627 \u062f\u0631 \u0630\u062e\u064a\u0631\u0647 \u0643\u0644\u064a\u062f \u062a\u0628\u0627\u062f\u0644"));
				Intent errorIntent = new Intent(activity, MessageActivity.class);
				errorIntent.putExtras(errorBundle);
				activity.startActivity(errorIntent);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent extras) {

		super.onActivityResult(requestCode, resultCode, extras);
		// Only RESULT_CANCELED closes this screen. Any other result code leaves it open.
		if (resultCode == Activity.RESULT_CANCELED) {
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics currentScreenSize = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(currentScreenSize);
		setHelpMessage("\u062f\u0631 \u0635\u0648\u0631\u062a \u062a\u063a\u064a\u064a\u0631 \u0643\u0644\u064a\u062f \u062a\u0628\u0627\u062f\u0644 \u067e\u064a\u0627\u0645 \u0628\u0627 \u0645\u0631\u0643\u0632 \u0622\u0646\u0631\u0627 \u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f");

		Drawable[] layoutsDrawables1 = { getResources().getDrawable(
				R.drawable.back_exchangekey) };

		WidgetBuilder builder = new WidgetBuilder(layoutMain);

		// The background panel goes into layoutMain at a size scaled from Sizes.desKeyBackground.
		// Every later widget is built inside layoutArray[0].
		LinearLayout[] layoutArray = builder.addLayouts(layoutsDrawables1,
				this, ClientUtils.scaleSize(Sizes.desKeyBackground,
						currentScreenSize), ClientUtils.scaleHeight(-60,
						currentScreenSize), currentScreenSize);

		// add widget into layoutArray[0]
		builder = new WidgetBuilder(layoutArray[0]);

		Drawable[] layoutsDrawables2 = new Drawable[1];

		Drawable[] etDrawable = new Drawable[1];
		// The single drawable slot corresponds to the one field used as keyInputs[0]. The last
		// argument is the scale from AppSettings.
		keyInputs = builder.addEditTexts(etDrawable, this,
				ClientUtils.scaleSize(Sizes.desKeyInput, currentScreenSize),
				ClientUtils.scaleWidth(2, currentScreenSize),
				ClientUtils.scaleHeight(50, currentScreenSize), 0,
				AppSettings.getScale());
		InputFilter[] FilterArray = new InputFilter[1];

		// The 16-character cap matches the length saveKey requires, so the check can only fail on
		// a key that is too short after trimming.
		FilterArray[0] = new InputFilter.LengthFilter(16);
		keyInputs[0].setFilters(FilterArray);
		// Style 1 is Typeface.BOLD applied to the default typeface.
		keyInputs[0].setTypeface(null, 1);
		// The field starts with the current token, so pressing save without edits resubmits that
		// token.
		keyInputs[0].setText(AppSettings.getToken());

		// Built through the same builder as the text field, so the button bar also sits inside
		// layoutArray[0], after the field.
		LinearLayout[] layoutArray2 = builder.addLayoutsPadded(
				layoutsDrawables2, this, ClientUtils.scaleSize(Sizes.buttonBar,
						currentScreenSize), ClientUtils.scaleToScreen(8,
						currentScreenSize), ClientUtils.scaleHeight(20,
						currentScreenSize), 0);

		builder = new WidgetBuilder(layoutArray2[0]);

		Drawable[] btn = { getResources().getDrawable(R.drawable.button_back_up),

		getResources().getDrawable(R.drawable.button_save_up)

		};

		buttons=builder.addButtonRowPair(btn, this,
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

/*
 * Lets the user choose between two call-type options with a pair of radio buttons and saves the
 * choice. onCreate builds nested panels: a background panel, an inner vertical panel holding the
 * radio pair, and a padded bar with back and save buttons. It then preselects the radio that
 * matches AppSettings.getLevel(). Button touches go to separate listener objects that hold this
 * activity. The static saveCallType reads the radio state, maps it to a byte, hands that byte to
 * SecurityDao and AppSettings, and closes the screen through hideSmsButton.
 */
package com.aldaria.client.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aldaria.client.R;
import com.aldaria.client.dao.SecurityDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class CallServerTypeActivity extends BaseActivity {

	/**
	 * Set in onCreate by addRadioPair. Index 0 and index 1 are the two options, and both
	 * saveCallType and the preselect at the end of onCreate read them by index, so they need
	 * onCreate to have run first.
	 */
	RadioButton[] radioButtons;
	private RadioGroup radioGroup;
	InputFilter[] inputFilters = new InputFilter[1];
	/**
	 * Replaced in onCreate by the SIM serial from ClientUtils.getSimSerial. Its only use is the
	 * equality check that decides whether the first option stays enabled.
	 */
	String deviceId = "";

	/**
	 * Each listener is built during field initialisation with a reference to this activity, so it
	 * exists before onCreate attaches it to a button.
	 */
	private View.OnTouchListener backTouchListener = new CallServerTypeBackListener(
			this);
	private View.OnTouchListener saveTouchListener = new CallServerTypeSaveListener(
			this);

	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CallServerTypeCheckedListener(
			this);

	/**
	 * Closes this screen. Any exception from finish is printed and swallowed, so saveCallType
	 * returns normally either way.
	 */
	final void hideSmsButton() {
		try {
			finish();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Static so that listener objects can call it with the activity. It reads the radio state at
	 * the moment of the call.
	 */
	static void saveCallType(CallServerTypeActivity activity) {
		// 1 when the second option is selected, otherwise 2
		int callType = 2;
		if (activity.radioButtons[1].isChecked()) {
			((TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			callType = 1;
		}
		// The chosen byte goes to a fresh SecurityDao, which is closed straight away. AppSettings
		// then gets the same byte, so the level that onCreate preselects from next time matches
		// what was saved.
		SecurityDao settingsDao = new SecurityDao(activity);
		settingsDao.getStatus((byte) callType);
		settingsDao.close();
		AppSettings.setLevel((byte) callType);
		// The screen closes only after both stores have been given the new value.
		activity.hideSmsButton();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These screen metrics feed every ClientUtils scaling call below, so they are read before
		// any layout is built.
		DisplayMetrics currentScreenSize = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(currentScreenSize);
		setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0646\u062d\u0648\u0647 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631 \u0631\u0627 \u0645\u0634\u062e\u0635 \u0646\u0645\u0627\u06cc\u06cc\u062f.");
		// set layouts
		Drawable[] radioDrawable = new Drawable[1];
		WidgetBuilder layoutBuilder = new WidgetBuilder(this.layoutMain);
		Drawable[] backgroundLayoutDrawable = { getResources().getDrawable(
				R.drawable.t_back_callserver) };
		// The serial is read early but is only consulted at the end, when deciding whether
		// radioButtons[0] stays enabled.
		deviceId = ClientUtils.getSimSerial(this);
		// The background panel goes into layoutMain with a clamped size scaled from
		// Sizes.callServerBackground and a height value scaled from -60. Every later widget is
		// nested inside backgorundLayout[0].
		LinearLayout[] backgorundLayout = layoutBuilder.addLayouts(
				backgroundLayoutDrawable, this, ClientUtils.scaleSizeWithClamp(
						Sizes.callServerBackground, currentScreenSize), ClientUtils.scaleHeight(
						-60, currentScreenSize), currentScreenSize);
		// add widget into backgorundLayout[0]
		layoutBuilder = new WidgetBuilder(backgorundLayout[0]);

		ClientUtils
				.scaleSizeWithClamp(Sizes.callServerLabel, currentScreenSize);
		Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");

		Drawable[] backgorundLayoutDrawable1 = new Drawable[1];
		Size panelSize = ClientUtils.scaleSize(new Size(25, 70),
				currentScreenSize);
		AppSettings.getScale();
		// The inner vertical panel is sized from a 25x70 base. The builder is then replaced so
		// that the radio pair lands inside this panel rather than directly in the background.
		LinearLayout[] backgorundLayout1 = layoutBuilder
				.addLayoutsVertical(backgorundLayoutDrawable1, this,
						panelSize, ClientUtils
								.scaleToScreen(140, currentScreenSize),
						ClientUtils.scaleHeight(50, currentScreenSize),
						ClientUtils.scaleToScreen(10, currentScreenSize));


		// add widget into backgorundLayout1[0]
		layoutBuilder = new WidgetBuilder(backgorundLayout1[0]);

		// After this assignment radioButtons holds the pair that both the enabled check and the
		// preselect below index into.
		radioButtons = layoutBuilder.addRadioPair(radioDrawable, this,
				ClientUtils.scaleSize(new Size(25, 24), currentScreenSize),
				ClientUtils.scaleToScreen(1, currentScreenSize),
				ClientUtils.scaleToScreen(0, currentScreenSize),
				ClientUtils.scaleHeight(15, currentScreenSize));
		radioGroup = new RadioGroup(this);
		

		// step2
		Drawable[] layoutsDrawables2 = new Drawable[1];
		// A fresh WidgetBuilder on backgorundLayout[0] makes the button bar a sibling of the radio
		// panel rather than a child of it.
		LinearLayout[] layouts2 = new WidgetBuilder(backgorundLayout[0]).addLayoutsPadded(
				layoutsDrawables2, this, ClientUtils.scaleSize(Sizes.callServerButtonBar,
						currentScreenSize), ClientUtils.scaleHeight(11,
						currentScreenSize), ClientUtils.scaleHeight(0,
						currentScreenSize), ClientUtils.scaleToScreen(10,
						currentScreenSize));
		// add widget into layouts2[0]

		Button[] buttons = new WidgetBuilder(layouts2[0]).addButtonRowPair(new Drawable[] {
				getResources().getDrawable(R.drawable.button_back_up),
				getResources().getDrawable(R.drawable.button_save_up) }, this,
				ClientUtils.scaleSize(Sizes.dialogButton, currentScreenSize),
				ClientUtils.scaleToScreen(0, currentScreenSize),
				ClientUtils.scaleHeight(0, currentScreenSize),
				ClientUtils.scaleToScreen(10, currentScreenSize));
		// Index 0 is the back button and index 1 the save button, following the order of the
		// drawables passed to addButtonRowPair.
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(saveTouchListener);
		// Only a SIM serial that is exactly this twenty-character string of ones disables the
		// first option. The preselect below can still check it.
		if (deviceId.equals(
				"11111111111111111111")){
			radioButtons[0].setEnabled(false);
			
			
		}
		// Any level other than 1, such as 2 or an unset value, preselects the first option. This
		// mirrors saveCallType, which stores 1 only for the second option.
		int level = AppSettings.getLevel();
		if (level == 1)
			radioButtons[1].setChecked(true);
		else
			radioButtons[0].setChecked(true);
		
		
	}
	

}

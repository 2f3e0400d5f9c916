/*
 * Shows a list of saved accounts, cards, favourites or facilities, chosen by the "CMD" byte in the
 * launching intent, and passes the picked entry back to the screen that opened it. onCreate reads
 * the extras, picks a help text, and loads rows from BillRecord, BatchDao, KeyValueDao or static
 * holders. It lays the rows out through addAccountButtons and addSeparatorButtons, adding up the
 * pixel heights they return so the back button can be placed below them. selectAccount turns a
 * chosen account number and type into a result intent and finishes, except for two command types,
 * which build an SMS packet and start a progress screen instead. The static delete helpers remove
 * a saved entry, then reload the screen by restarting it with the same intent.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldaria.client.dao.BatchDao;
import com.aldaria.client.dao.KeyValueDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ConfigHolder;
import com.aldaria.client.dto.DisplayConfig;
import com.aldaria.client.dto.SessionHolder;
import com.aldaria.client.cache.BillRecord;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

/**
 * The fields hold the launch parameters read in onCreate, and onCreate also builds the whole
 * layout. The static methods take the activity as an argument and reach its fields and private
 * methods from outside an instance context.
 */
public class AccountListActivity extends BaseActivity {
	/**
	 * Holds the "CMD" extra as a signed byte, so 0xFE arrives as -2 and 0xFC as -4. It decides the
	 * help text, which data source and layout are used, the button ids, and which branch
	 * selectAccount takes.
	 */
	private byte commandType;
	/**
	 * Holds the "isDestinationAccount" extra. It chooses between the select and card touch
	 * listeners for account rows, and between the DES_ and SRC_ result keys for transfers.
	 */
	private boolean destinationAccount;
	/**
	 * Holds the "srcAccType" extra, which is passed to loadWithCode only when an account number to
	 * remove is also present.
	 */
	private byte sourceAccType;
	/**
	 * When this is non-null, BillRecord is loaded with loadWithCode; otherwise it is loaded with
	 * loadDefault.
	 */
	private String removeAccountNumber;
	/**
	 * Set from AppSettings.getScale in onCreate and read by the static dialog builders. It stays 0
	 * if those builders run before onCreate.
	 */
	float textSize;
	/**
	 * Loaded from the assets font in onCreate and reused by every button, label and dialog text
	 * view.
	 */
	Typeface typeface;
	/**
	 * Static, so one value is shared by every instance. onResume restarts the screen whenever some
	 * code has set it to false.
	 */
	public static boolean resumeRefresh = true;
	/**
	 * Holds the "CALLER" extra, default 0. It is only read for commandType 53, to choose the
	 * result's target class.
	 */
	private byte caller;
	/**
	 * Holds the "CALLER_CARD" extra, default 0. It is only read for commandType 63, where 22
	 * selects the disconnect screen.
	 */
	private byte callerCard;

	/**
	 * Builds the screen in four stages: read extras, set help text, add one list layout chosen by
	 * commandType, then add a back button placed from the summed list height.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		// Bundle.getByte falls back to the given default of 0 when the key is missing.
		this.caller = bundle.getByte("CALLER", (byte) 0);
		this.callerCard = bundle.getByte("CALLER_CARD", (byte) 0);

		// This record is filled here and released at the end of onCreate, once every array the
		// layout needs has been fetched from it.
		BillRecord billRecord = new BillRecord();
		sourceAccType = bundle.getByte("srcAccType");
		if (bundle != null) {
			commandType = bundle.getByte("CMD");
			destinationAccount = bundle.getBoolean("isDestinationAccount");
			removeAccountNumber = bundle.getString("removeAccountNumber");
			// For example, a non-null "removeAccountNumber" loads by that code together with the
			// source type and command. A missing one loads by command and destination flag.
			if (removeAccountNumber != null) {
				billRecord.loadWithCode(commandType, sourceAccType,
						removeAccountNumber);
			} else {
				billRecord.loadDefault(commandType, destinationAccount);
			}
		}
		// These metrics feed every scaleSize and scaleHeight call below, so sizes follow the
		// device screen.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		
		// This default text is kept for any commandType the chain below does not match, including
		// the default 0.
		String helpMsg = "\u0641\u0647\u0631\u0633\u062a \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f \u062f\u0631 \u0628\u0627\u0646\u0643 \u0645\u0644\u062a \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f";
		
		// Each branch swaps in a fixed help text. For -2 and -4 the text also depends on
		// destinationAccount, so there are two texts for each of those codes.
		if(this.commandType == 2){
			helpMsg = "\u0641\u0647\u0631\u0633\u062a \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f \u062f\u0631 \u0628\u0627\u0646\u0643 \u0645\u0644\u062a \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631 \u0631\u0648\u06cc \u0647\u0631 \u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u0648\u062c\u0648\u062f\u06cc \u0622\u0646 \u0631\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0645\u0627\u06cc\u06cc\u062f";
		}else if(this.commandType == -102){
			helpMsg = "\u0641\u0647\u0631\u0633\u062a \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f \u062f\u0631 \u0628\u0627\u0646\u0643 \u0645\u0644\u062a \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631 \u0631\u0648\u06cc \u0647\u0631 \u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062d\u062f\u0627\u06a9\u062b\u0631 \u062f\u0647 \u06af\u0631\u062f\u0634 \u0622\u062e\u0631 \u0622\u0646 \u062d\u0633\u0627\u0628 \u0631\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0645\u0627\u06cc\u06cc\u062f";
		}else if(this.commandType == -2 && destinationAccount == true){
			helpMsg = "\u0641\u0647\u0631\u0633\u062a  \u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0628\u0627\u0646\u06a9\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631 \u0631\u0648\u06cc \u0647\u0631 \u06cc\u06a9  \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0622\u0646 \u0631\u0627 \u0628\u0647 \u0639\u0646\u0648\u0627\u0646 \u062d\u0633\u0627\u0628 \u0645\u0642\u0635\u062f \u062d\u0648\u0627\u0644\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f";
		}else if(this.commandType == -2 && destinationAccount == false){
			helpMsg ="\u0641\u0647\u0631\u0633\u062a \u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0628\u0627\u0646\u06a9\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631 \u0631\u0648\u06cc \u0647\u0631 \u06cc\u06a9 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0622\u0646 \u0631\u0627 \u062d\u0630\u0641 \u0646\u0645\u0627\u06cc\u06cc\u062f";
		}else if(this.commandType == -4 && destinationAccount == true){
			helpMsg = "\u0641\u0647\u0631\u0633\u062a \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0628\u0627\u0646\u06a9\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631 \u0631\u0648\u06cc \u0647\u0631 \u06cc\u06a9  \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0622\u0646 \u0631\u0627 \u0628\u0647 \u0639\u0646\u0648\u0627\u0646 \u062d\u0633\u0627\u0628 \u0645\u0642\u0635\u062f \u062d\u0648\u0627\u0644\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f";
		}else if(this.commandType == -4 && destinationAccount == false){
			helpMsg = "\u0641\u0647\u0631\u0633\u062a \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0628\u0627\u0646\u06a9\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631 \u0631\u0648\u06cc \u0647\u0631 \u06cc\u06a9 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0622\u0646 \u0631\u0627 \u062d\u0630\u0641 \u0646\u0645\u0627\u06cc\u06cc\u062f";
		}else if(this.commandType == -3){
			helpMsg = "\u0641\u0647\u0631\u0633\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631 \u0631\u0648\u06cc \u0647\u0631 \u06cc\u06a9  \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0622\u0646 \u0631\u0627 \u062c\u0647\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a  \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f";
		}else if(this.commandType == 22){
			helpMsg = "\u0641\u0647\u0631\u0633\u062a \u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f \u062f\u0631 \u0628\u0627\u0646\u0643 \u0645\u0644\u062a \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f";
		}else if(this.commandType == -5){
			helpMsg = "\u0644\u06cc\u0633\u062a \u0634\u0628\u0627\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f";
		}else if(this.commandType == 63){
			helpMsg = "\u0641\u0647\u0631\u0633\u062a \u062d\u0633\u0627\u0628 \u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u0645\u062a\u0635\u0644 \u0628\u0647 \u06a9\u0627\u0631\u062a \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f. "
					+ "\u062c\u0647\u062a \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u0627\u0632 \u0645\u0634\u0627\u0647\u062f\u0647 \u0622\u062e\u0631\u06cc\u0646 \u0644\u06cc\u0633\u062a \u062d\u0633\u0627\u0628 \u0647\u0627\u06cc \u0641\u0631\u0639\u06cc\u060c "
					+ "\u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0647 \u0642\u0633\u0645\u062a \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u06a9\u0627\u0631\u062a \u0645\u0631\u0627\u062c\u0639\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f";
		}

		// Passes the chosen text to the BaseActivity help display.
		setHelpMessage(helpMsg);

		// The scale value is used directly as the text size for every widget on this screen.
		textSize = AppSettings.getScale();

		WidgetBuilder widgetBuilder = new WidgetBuilder(layoutMain);

		Size smallSize = ClientUtils.scaleSize(Sizes.SMALL_BUTTON, displayMetrics);
		Size wideSize = ClientUtils.scaleSize(Sizes.WIDE, displayMetrics);
		// This is a 2-unit height after scaling. The list code multiplies it, by 2 for account
		// rows and by 4 for button spacing in some separator lists.
		int separatorHeight = ClientUtils.scaleHeight(2, displayMetrics);
		// Stays 0 unless the -2 branch runs. It is later used as the gap for every separator group
		// after the first.
		int listSpacing = 0;
		// This is the top margin of the first separator group. Scaling 0 keeps it 0 until the -2
		// branch raises it.
		int smallVSpacing = ClientUtils.scaleHeight(0, displayMetrics);

		Drawable sButtonUp = getResources().getDrawable(
				R.drawable.buttonnumbers_up);

		// Running total of the pixel heights returned by the list helpers. The back button's top
		// offset is derived from it.
		int height = 0;
		typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		/*
		 * For CMD 0xFE
		 */
		if (this.commandType == -2) {
			// For -2 the rows come from loadRows(1), and for -4 from loadRows(2). In each row,
			// element 0 is shown as a label and element 1 as the button text.
			BatchDao bDao = new BatchDao(this);
			String[][] str = bDao.loadRows(1);
			if (str.length > 0) {
				Size hugeSize = ClientUtils.scaleSize(Sizes.LABEL, displayMetrics);
				smallVSpacing = ClientUtils.scaleHeight(5, displayMetrics);

				height += addAccountButtons(str, widgetBuilder, displayMetrics,
						2 * separatorHeight, smallSize, hugeSize, smallVSpacing,
						sButtonUp, typeface);
				// The DAO is closed on both the filled and the empty path once its rows have been
				// read.
				bDao.close();
				// The -2 test is a separate if, not part of the else-if chain below. So for -2 the
				// chain still runs and reaches its final else, where this listSpacing and the
				// 5-unit smallVSpacing shape any BillRecord groups.
				listSpacing = smallVSpacing;

			} else {
				// When there are no rows, a message screen is opened with archiveID -1. finish()
				// only schedules closing, so onCreate keeps running and still adds the back
				// button.
				bDao.close();
				Bundle bundle2 = new Bundle();
				final Intent intent2 = new Intent(AccountListActivity.this,
						MessageActivity.class);
				bundle2.putInt("archiveID", -1);
				bundle2.putString("message", PersianTextShaper
						.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u062f\u0631 \u0641\u0631\u0645 \u062a\u0627\u06cc\u06cc\u062f \u062d\u0648\u0627\u0644\u0647  \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0631\u0627 \u062a\u0639\u0631\u06cc\u0641 \u0646\u0645\u0627\u06cc\u06cc\u062f"));
				intent2.putExtras(bundle2);
				startActivity(intent2);
				this.finish();
			}

		}
		/*
		 * commandcode 0xFC
		 */
		if (this.commandType == -4) {
			// Same pattern as the -2 block, but it reads row set 2 and gives the heading a 5-unit
			// top margin. It does not change listSpacing.
			BatchDao bDao = new BatchDao(this);
			String[][] str = bDao.loadRows(2);
			if (str.length > 0) {

				Size hugeSize = ClientUtils.scaleSize(Sizes.LABEL, displayMetrics);
				int topMargin = ClientUtils.scaleHeight(5, displayMetrics);
				height += addAccountButtons(str, widgetBuilder, displayMetrics,
						2 * separatorHeight, smallSize, hugeSize, topMargin,
						sButtonUp, typeface);
				bDao.close();
			} else {
				bDao.close();
				Bundle bundle2 = new Bundle();
				final Intent intent2 = new Intent(AccountListActivity.this,
						MessageActivity.class);
				bundle2.putInt("archiveID", -1);
				bundle2.putString("message", PersianTextShaper
						.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u062f\u0631 \u0641\u0631\u0645 \u062a\u0627\u06cc\u06cc\u062f \u062d\u0648\u0627\u0644\u0647  \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0631\u0627 \u062a\u0639\u0631\u06cc\u0641 \u0646\u0645\u0627\u06cc\u06cc\u062f"));
				intent2.putExtras(bundle2);
				startActivity(intent2);
				this.finish();
			}
		}
		/*
		 * commandcode 0xFD
		 */
		else if (this.commandType == -3) {
			// Whether the list is shown depends on the BillRecord count, but the button labels
			// come from DisplayConfig.getLabels().
			if (billRecord.getListCount() > 0) {
				Drawable sButtonSeperator = getResources().getDrawable(
						R.drawable.seperator_fav_fac);
				int smallBtnVSpacing = ClientUtils.scaleHeight(5, displayMetrics);

				String[] values = DisplayConfig.getLabels();
				// For this list the buttons are spaced by four separator heights, and every button
				// gets id 0.
				height += addSeparatorButtons(values, "", widgetBuilder,
						displayMetrics, wideSize, separatorHeight * 4, smallSize,
						smallBtnVSpacing, sButtonUp, sButtonSeperator, typeface,
						smallVSpacing, 0);
			} else {
				Bundle bundle2 = new Bundle();
				final Intent intent2 = new Intent(AccountListActivity.this,
						MessageActivity.class);
				bundle2.putInt("archiveID", -1);
				bundle2.putString(
						"message",
						PersianTextShaper
								.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u0642\u0633\u0637/\u0642\u0631\u0636  \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u064a\u062f"));
				intent2.putExtras(bundle2);
				startActivity(intent2);
				this.finish();
			}
		}
		/*
		 * For Long Accounts
		 */
		else if (this.commandType == -5) {
			// Lists every saved key/value pair. Each row becomes one label plus one button through
			// addAccountButtons.
			KeyValueDao keyValueDao = new KeyValueDao(this);
			String[][] str = keyValueDao.listAll();
			if (str.length > 0) {
				Size hugeSize = ClientUtils.scaleSize(Sizes.LABEL, displayMetrics);
				int vSpacing = ClientUtils.scaleHeight(5, displayMetrics);
				// A 170 by 20 size, scaled to the screen, is used in place of the small button
				// size so the longer values fit on the buttons.
				Size longSize = ClientUtils.scaleSize(new Size(170, 20),
						displayMetrics);

				height += addAccountButtons(str, widgetBuilder, displayMetrics,
						2 * separatorHeight, longSize, hugeSize, vSpacing,
						sButtonUp, typeface);
				keyValueDao.close();
			} else {
				keyValueDao.close();
				Bundle bundle2 = new Bundle();
				final Intent intent2 = new Intent(AccountListActivity.this,
						MessageActivity.class);
				bundle2.putInt("archiveID", -1);
				bundle2.putString("message", PersianTextShaper
						.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0634\u0628\u0627\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a. \u062f\u0631 \u0641\u0631\u0645 \u062a\u0627\u06cc\u06cc\u062f \u062d\u0648\u0627\u0644\u0647 \u067e\u0627\u06cc\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0634\u0628\u0627\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f"));
				intent2.putExtras(bundle2);
				startActivity(intent2);
				this.finish();
			}
		} else if (this.commandType == 53) {
			// Both a null and an empty array lead to the message screen. The labels that are shown
			// come from SessionHolder, not from BillRecord.
			if (billRecord.getItems() != null && billRecord.getItems().length > 0) {
				Drawable sButtonSeperator = getResources().getDrawable(
						R.drawable.seperator_fac_1);
				int smallBtnVSpacing = ClientUtils.scaleHeight(5, displayMetrics);

				String[] values = SessionHolder.getItems();
				height += addSeparatorButtons(values, "", widgetBuilder,
						displayMetrics, wideSize, separatorHeight * 4, smallSize,
						smallBtnVSpacing, sButtonUp, sButtonSeperator, typeface,
						smallVSpacing, 0);

			} else {
				Bundle bundle2 = new Bundle();
				final Intent intent2 = new Intent(AccountListActivity.this,
						MessageActivity.class);
				bundle2.putInt("archiveID", -1);
				bundle2.putString(
						"message",
						PersianTextShaper
								.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0634\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u0642\u0633\u0637/\u0642\u0631\u0636  \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u064a\u062f"));
				intent2.putExtras(bundle2);
				startActivity(intent2);
				this.finish();
			}
		} else if (this.commandType == 63) {
			// The static account list read on the next line was filled through
			// ConfigHolder.saveValue by the screen that opened this one.
			if (ConfigHolder.getItems() != null) {
				// Only a null array is rejected. An empty array gets past this check, and
				// addSeparatorButtons then adds nothing and returns 0.
				Drawable sButtonSeperator = getResources().getDrawable(
						R.drawable.seperator);
				int smallBtnVSpacing = ClientUtils.scaleHeight(5, displayMetrics);

				height += addSeparatorButtons(ConfigHolder.getItems(), "",
						widgetBuilder, displayMetrics, wideSize, separatorHeight,
						smallSize, smallBtnVSpacing, sButtonUp, sButtonSeperator,
						typeface, smallVSpacing, 0);
			} else {
				Bundle bundle2 = new Bundle();
				final Intent intent2 = new Intent(AccountListActivity.this,
						MessageActivity.class);
				bundle2.putInt("archiveID", -1);
				bundle2.putString(
						"message",
						PersianTextShaper
								.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062d\u0633\u0627\u0628 \u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u06a9\u0627\u0631\u062a \u060c\u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0648\u0632 \u0646\u0645\u0627\u06cc\u06cc\u062f"));
				intent2.putExtras(bundle2);
				startActivity(intent2);
				this.finish();
			}
		} else {
			// The final else adds up to five groups, each only when its count is positive. They
			// get button ids 1 for codes, 2 for names, 4 for values, 3 for units and 5 for
			// options, so a touch listener can tell the groups apart by id.
			if (billRecord.getCodeCount() > 0) {
				Drawable sButtonSeperator = getResources().getDrawable(
						R.drawable.seperator_jam);

				String[] values = billRecord.getCodes();
				// The first group that is shown uses smallVSpacing as its top margin. After each
				// group, smallVSpacing is set to listSpacing, so when -2 has not run, later groups
				// get 0. For example, codes and names both present: codes uses the top margin and
				// names starts at 0.
				height += addSeparatorButtons(values, "", widgetBuilder,
						displayMetrics, wideSize, separatorHeight, smallSize,
						listSpacing, sButtonUp, sButtonSeperator, typeface,
						smallVSpacing, 1);
				smallVSpacing = listSpacing;

			}
			if (billRecord.getNameCount() > 0) {
				Drawable sButtonSeperator = getResources().getDrawable(
						R.drawable.seperator_gharz);

				String[] values = billRecord.getNames();
				height += addSeparatorButtons(values, "", widgetBuilder,
						displayMetrics, wideSize, separatorHeight, smallSize,
						listSpacing, sButtonUp, sButtonSeperator, typeface,
						smallVSpacing, 2);
				smallVSpacing = listSpacing;

			}
			if (billRecord.getValueCount() > 0) {
				Drawable sButtonSeperator = getResources().getDrawable(
						R.drawable.seperator_kootah);

				String[] values = billRecord.getValues();
				height += addSeparatorButtons(values, "", widgetBuilder,
						displayMetrics, wideSize, separatorHeight, smallSize,
						listSpacing, sButtonUp, sButtonSeperator, typeface,
						smallVSpacing, 4);
				smallVSpacing = listSpacing;

			}
			// Only the unit and option groups use the large button size; the groups above use the
			// small one.
			Size hugeSize = ClientUtils.scaleSize(Sizes.LARGE_BUTTON, displayMetrics);
			if (billRecord.getUnitCount() > 0) {
				Drawable sButtonSeperator = getResources().getDrawable(
						R.drawable.seperator_mellat);

				// This prefix goes to addStringButtons for the unit and option groups, while the
				// other groups pass an empty prefix.
				String desConst = "610433";
				String[] values = billRecord.getUnits();
				height += addSeparatorButtons(values, desConst, widgetBuilder,
						displayMetrics, wideSize, separatorHeight, hugeSize,
						listSpacing, sButtonUp, sButtonSeperator, typeface,
						smallVSpacing, 3);
				smallVSpacing = listSpacing;
			}

			if (billRecord.getOptionCount() > 0) {
				Drawable sButtonSeperator = getResources().getDrawable(
						R.drawable.seperator_mellataccess);

				String desConst = "610433";
				String[] values = billRecord.getOptions();
				height += addSeparatorButtons(values, desConst, widgetBuilder,
						displayMetrics, wideSize, separatorHeight, hugeSize,
						listSpacing, sButtonUp, sButtonSeperator, typeface,
						smallVSpacing, 5);
			}

		}

		// Every string array used above was fetched before this call.
		billRecord.release();
		/*
		 * Back button For All
		 */
		WidgetBuilder widgetBuilder2 = new WidgetBuilder(layoutMain);

		// The back button is added through a second builder on the same layout, after all list
		// widgets.
		Drawable[] drBackBtnUp = {
				getResources().getDrawable(R.drawable.button_back_up) };
		Size regSize = ClientUtils.scaleSize(Sizes.REGULAR, displayMetrics);
		// The top offset is heightPixels plus the scaled -60, minus (regSize.height + height + 1).
		// For example, with 800 pixels, an offset of -60, a button height of 50 and a list height
		// of 300, the result is 800 - 60 - 351 = 389.
		Button[] backBtn = widgetBuilder2.addButtonRowCentered(drBackBtnUp,
				this, regSize, displayMetrics,
				displayMetrics.heightPixels
						+ ClientUtils.scaleHeight(-60, displayMetrics)
						- (regSize.height + height + 5 - 4), 0);
		// The back button gets its own listener, separate from the list rows.
		backBtn[0].setOnTouchListener(backTouchListener);

	}/*end of on create*/

	/**
	 * The flag is set back to true before the restart, so the new instance's onResume sees true
	 * and does not restart again in a loop.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (resumeRefresh == false) {
			resumeRefresh = true;
			hideSmsButton();
		}
	}

	/**
	 * Closes this instance and starts a new one with the same intent and extras. onCreate then
	 * reloads the lists, so a deletion shows up at once.
	 */
	final void hideSmsButton() {
		finish();
		startActivity(getIntent());
	}

	/**
	 * Sends result code -100 back to the opener with no data and closes the screen.
	 */
	static void cancelSelection(AccountListActivity activity) {
		activity.setResult(-100);
		activity.finish();
	}

	/**
	 * Builds a confirm dialog whose title is the given string. It reads textSize and typeface, so
	 * it only gets the configured look after onCreate has run. Gravity 17 is Gravity.CENTER.
	 */
	static void showDeleteDialog(AccountListActivity activity, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		TextView textView = new TextView(activity);
		builder.setTitle(title).setIcon(R.drawable.attentionicon);
		textView.setGravity(17);
		textView.setTextSize(activity.textSize);
		textView.setTypeface(activity.typeface);
		textView.setText(PersianTextShaper
				.shapeText("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u062d\u0630\u0641 \u062d\u0633\u0627\u0628 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \n \u0645\u06cc \u0628\u0627\u0634\u06cc\u062f\u061f"));
		builder.setView(textView);
		// The delete listener gets the activity and the title string. The cancel listener gets the
		// builder as well.
		builder.setPositiveButton("\u062d\u0630\u0641",
				new AccountListDeleteListener(activity, title));
		builder.setNegativeButton("\u0627\u0646\u0635\u0631\u0627\u0641",
				new AccountDialogCancelListener(activity, builder));
		builder.show();
	}

	/**
	 * Removes the entry from the BatchDao store, closes the DAO, then restarts the screen so the
	 * list is rebuilt without that entry.
	 */
	static void deleteFavorite(AccountListActivity activity, String accountNumber) {
		BatchDao bDao = new BatchDao(activity);
		bDao.deleteBatch(accountNumber);
		bDao.close();
		activity.hideSmsButton();
	}

	/**
	 * Same dialog text and look as showDeleteDialog; only the listener classes on the two buttons
	 * differ.
	 */
	static void showDeleteIbanDialog(AccountListActivity activity, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		TextView textView = new TextView(activity);
		builder.setTitle(title).setIcon(R.drawable.attentionicon);
		textView.setGravity(17);
		textView.setTextSize(activity.textSize);
		textView.setTypeface(activity.typeface);
		textView.setText(PersianTextShaper
				.shapeText("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u062d\u0630\u0641 \u062d\u0633\u0627\u0628 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \n \u0645\u06cc \u0628\u0627\u0634\u06cc\u062f\u061f"));
		builder.setView(textView);
		builder.setPositiveButton("\u062d\u0630\u0641",
				new AccountDialogClickListener(activity, title));
		builder.setNegativeButton("\u0627\u0646\u0635\u0631\u0627\u0641",
				new AccountListDialogClickListener2(activity, builder));
		builder.show();
	}

	/**
	 * Removes the entry from the KeyValueDao store, closes the DAO, then restarts the screen to
	 * show the shorter list.
	 */
	static void deleteIban(AccountListActivity activity, String iban) {
		KeyValueDao keyValueDao = new KeyValueDao(activity);
		keyValueDao.removeItem(iban);
		keyValueDao.close();
		activity.hideSmsButton();
	}

	/**
	 * These listeners are created when the object is constructed, before onCreate, and each keeps
	 * a reference to this activity. The select listener goes on every separator-group button and
	 * on destination account rows; the card listener goes on the other account rows.
	 */
	private View.OnTouchListener cardTouchListener = new AccountListNumberTouchListener(
			this);
	private View.OnTouchListener selectTouchListener = new AccountListNumberTouchListener2(
			this);
	private View.OnTouchListener backTouchListener = new AccountListBackListener(this);
	/**
	 * Used only for commandType -5 without destination, where it replaces the listener just set on
	 * each account row.
	 */
	private View.OnTouchListener deleteTouchListener = new AccountListKeyListener(
			this);

	/**
	 * Adds one separator image and then one button per value, and returns the pixel height used:
	 * separator height + topMargin + n × (button height + spacing) + endSpacing. For example, a
	 * 40-pixel separator, 0 margin, two 30-pixel buttons spaced 8, and endSpacing 5 gives 40 + 76
	 * + 5 = 121.
	 */
	private int addSeparatorButtons(String[] values, String prefix,
			WidgetBuilder widgetBuilder, DisplayMetrics displayMetrics,
			Size separatorSize, int buttonSpacing, Size buttonSize,
			int endSpacing, Drawable sButtonUp, Drawable sButtonSeperator,
			Typeface typeface, int topMargin, int buttonId) {
		// Every button in the group gets the same background drawable, so one array slot per value
		// is all that is needed.
		Drawable[] drawables = new Drawable[values.length];
		for (int i = 0; i < values.length; i++) {
			drawables[i] = sButtonUp;
		}
		int height;
		// An empty values array adds no widgets at all, not even the separator, and contributes 0
		// to the screen height.
		if (drawables.length > 0) {
			widgetBuilder.addImageViews(new Drawable[] { sButtonSeperator }, this,
					separatorSize, topMargin, 0, displayMetrics);
			int total = separatorSize.height + topMargin + 0;
			Button[] buttons = widgetBuilder.addStringButtons(drawables, values,
					prefix, textSize, this, buttonSize, displayMetrics,
					endSpacing, buttonSpacing, typeface);
			for (int i = 0; i < buttons.length; i++) {
				// All buttons in one group share one id, and the id is what marks the group.
				buttons[i].setId(buttonId);
				buttons[i].setOnTouchListener(selectTouchListener);
				total += buttonSize.height + buttonSpacing;
			}
			height = total + endSpacing;
		} else {
			height = 0;
		}
		return height;
	}

	/**
	 * Adds a heading label, then a value label plus a button for each row, and returns the pixel
	 * height used. It returns 0 without adding anything when the drawable or the row array is
	 * null.
	 */
	private int addAccountButtons(String[][] str, WidgetBuilder widgetBuilder,
			DisplayMetrics displayMetrics, int separatorHeight, Size smallSize,
			Size hugeSize, int vSpacing, Drawable sButtonUp, Typeface typeface) {
		int height = 0;
		if (sButtonUp != null && str != null) {
			int labelColor = Color.rgb(0, 0, 0);
			int valueColor = Color.rgb(255, 128, 0);

			// The heading text is chosen by commandType, with -4, -5 and all others each getting
			// their own. Its height is not added to the returned total.
			if (this.commandType == -4) {
				widgetBuilder.addTextView(PersianTextShaper
						.shapeText("----- \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 -----"), this, hugeSize,
						displayMetrics, typeface, textSize, labelColor);
			} else if (this.commandType == -5) {
				widgetBuilder.addTextView(PersianTextShaper
						.shapeText("----- \u0634\u0628\u0627\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 -----"), this, hugeSize,
						displayMetrics, typeface, textSize, labelColor);
			} else {
				widgetBuilder.addTextView(PersianTextShaper
						.shapeText("----- \u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 -----"), this, hugeSize,
						displayMetrics, typeface, textSize, labelColor);
			}

			for (int i = 0; i < str.length; i++) {

				// Each row shows element 0 as an orange label above a button labelled with element
				// 1.
				widgetBuilder.addTextView(str[i][0], this, hugeSize,
						displayMetrics, typeface, textSize, valueColor);
				Button button = widgetBuilder.addButton(sButtonUp, str[i][1],
						textSize, this, smallSize, displayMetrics, typeface);

				// For -2 every button gets id 0. Otherwise each id is the 1-based row index, so
				// the third row gets id 3.
				if (commandType == -2) {
					button.setId(0);
				} else {
					button.setId(i + 1);
				}

				if (this.destinationAccount) {
					button.setOnTouchListener(selectTouchListener);
				} else {
					button.setOnTouchListener(cardTouchListener);
				}

				// Each row adds a button height, a label height and the separator argument, which
				// callers pass as twice the scaled separator height.
				height += smallSize.height + hugeSize.height + separatorHeight;

				if (this.commandType == -5
						&& !this.destinationAccount) {
					button.setOnTouchListener(deleteTouchListener);
				}

			}
			// This pads short lists toward five rows. With 3 rows and a spacing of 10 it adds 20.
			// With 7 rows the term is (5 - 7) × 10 = -20, which lowers the total.
			height += (5 - str.length) * vSpacing;
		}
		return height;
	}

	/**
	 * Maps commandType, and for some codes destinationAccount, to exactly one action. Only the
	 * first matching branch runs. Combinations with no branch, such as -2 or -5 without
	 * destination, do nothing.
	 */
	public final void selectAccount(String accountNumber, byte accountType) {

		byte[] packet = null;
		Intent intent = null;
		Bundle bundle = null;

		// Codes 2 and -102 are the only ones that build an SMS packet, which is sent through the
		// progress screen started at the end of this method.
		if (this.commandType == 2) {
			packet = SmsPacketBuilder.buildShortPacket(
					(byte) 2, AppSettings
							.getHost(), accountType, accountNumber);
		} else if (this.commandType == -102) {
			packet = SmsPacketBuilder.buildShortPacket(
					(byte) -102, AppSettings
							.getHost(), accountType, accountNumber);
		} else if(this.commandType == 10){
      	   // With setResult the intent only carries extras back to the opener; its target class is
      	   // not launched here.
      	   bundle = new Bundle();
      	   intent = new Intent(this, BillPaymentActivity.class);
      	   bundle.putByte("ACC_TYPE", accountType);
      	   bundle.putString("ACC_NUM", accountNumber);
      	   intent.putExtras(bundle);
			setResult(2, intent);
			finish();
		} else if(this.commandType == 40){
      	   bundle = new Bundle();
      	   intent = new Intent(this, ChargeBuyActivity.class);
      	   bundle.putByte("ACC_TYPE", accountType);
      	   bundle.putString("ACC_NUM", accountNumber);
      	   intent.putExtras(bundle);
			setResult(3, intent);
			finish();
		} else if (this.commandType == 68
				|| this.commandType == 36
				|| ClientUtils
						.toUnsignedByte(this.commandType) == 156) {
        	   bundle = new Bundle();
      	   intent = new Intent(this, ChargeBuyActivity.class);
      	   bundle.putByte("ACC_TYPE", accountType);
      	   bundle.putString("ACC_NUM", accountNumber);
      	   intent.putExtras(bundle);
			setResult(3, intent);
			finish();
		} else if ((this.commandType == 26
				|| this.commandType == 22) && !destinationAccount) {
			if ((this.commandType == 26)) {
					bundle = new Bundle();
	      	   intent = new Intent(this, TransferActivity.class);
					bundle.putByte("SRC_ACC_TYPE", accountType);
					bundle.putString("SRC_ACC_NUM", accountNumber);
					intent.putExtras(bundle);
					setResult(8, intent);
					finish();
			} else if ((this.commandType == 22)) {
					bundle = new Bundle();
					intent = new Intent(this, TransferActivity.class);
					bundle.putByte("SRC_ACC_TYPE", accountType);
					bundle.putString("SRC_ACC_NUM", accountNumber);
					intent.putExtras(bundle);
					setResult(8, intent);
					finish();
			}
		} else if (this.commandType == 26
				&& destinationAccount) {
				bundle = new Bundle();
				intent = new Intent(this,TransferActivity.class);
				bundle.putByte("DES_ACC_TYPE", accountType);
				bundle.putString("DES_ACC_NUM", accountNumber);
				intent.putExtras(bundle);
				setResult(9,intent);
				finish();
		} else if (this.commandType == 22
				&& destinationAccount) {
				bundle = new Bundle();
				intent = new Intent(this, TransferActivity.class);
				bundle.putByte("DES_ACC_TYPE", accountType);
				bundle.putString("DES_ACC_NUM", accountNumber);
				intent.putExtras(bundle);
				setResult(9, intent);
				finish();
		} else if (this.commandType == -2
				&& destinationAccount) {
				bundle = new Bundle();
				intent = new Intent(this, TransferActivity.class);
				bundle.putByte("DES_ACC_TYPE", accountType);
				bundle.putString("DES_ACC_NUM", accountNumber);
				intent.putExtras(bundle);
				setResult(9, intent);
				finish();
		} else if (this.commandType == -4
				&& destinationAccount) {
				bundle = new Bundle();
				// For -4 the destination type is always sent as 0, whatever type was chosen.
				intent = new Intent(this, TransferActivity.class);
				bundle.putByte("DES_ACC_TYPE", (byte) 0);
				bundle.putString("DES_ACC_NUM", accountNumber);
				intent.putExtras(bundle);
				setResult(9, intent);
				finish();
		} else if (this.commandType == 34) {
				bundle = new Bundle();
	      	   intent = new Intent(this, TransferActivity.class);
	      	   bundle.putByte("ACC_TYPE", accountType);
	      	   bundle.putString("ACC_NUM", accountNumber);
	      	   intent.putExtras(bundle);
	      	   setResult(9, intent);
	      	   finish();
		} else if (this.commandType == 12) {
				bundle = new Bundle();
	      	  intent = new Intent(this, TransferActivity.class);
			  bundle.putByte("ACC_TYPE", accountType);
			  bundle.putString("ACC_NUM", accountNumber);
			  intent.putExtras(bundle);
			  setResult(10, intent);
			  finish();
		} else if (this.commandType == 18) {
				bundle = new Bundle();
	      	  intent = new Intent(this, TransferActivity.class);
			  bundle.putByte("ACC_TYPE", accountType);
			  bundle.putString("ACC_NUM", accountNumber);
			  intent.putExtras(bundle);
			  setResult(11, intent);
			  finish();
		} else if (this.commandType == 16) {
				bundle = new Bundle();
	      	  intent = new Intent(this, TransferActivity.class);
			  bundle.putByte("ACC_TYPE", accountType);
			  bundle.putString("ACC_NUM", accountNumber);
			  intent.putExtras(bundle);
			  setResult(12, intent);
			  finish();
		} else if (this.commandType == 44) {
				bundle = new Bundle();
	      	  intent = new Intent(this, TransferActivity.class);
			  bundle.putByte("ACC_TYPE", accountType);
			  bundle.putString("ACC_NUM", accountNumber);
			  intent.putExtras(bundle);
			  setResult(13, intent);
			  finish();
		} else if (this.commandType == 54) {
				bundle = new Bundle();
	      	  intent = new Intent(this, TransferActivity.class);
			  bundle.putByte("ACC_TYPE", accountType);
			  bundle.putString("ACC_NUM", accountNumber);
			  intent.putExtras(bundle);
			  setResult(16, intent);
			  finish();
			} else if (this.commandType == 58) {
				bundle = new Bundle();
				intent = new Intent(this, DelRegularFacilitiesActivity.class);
				bundle.putString("FAC_NUM", accountNumber);
				intent.putExtras(bundle);
				setResult(14, intent);
				finish();
		} else if (this.commandType == -3) {
				bundle = new Bundle();
	     	    intent = new Intent(this, FacilityPaymentActivity.class);
	     	    bundle.putString("FAC_NUM", accountNumber);
	     	    intent.putExtras(bundle);
	     	    setResult(14, intent);
	     	    finish();
		} else if (this.commandType == 53) {
			bundle = new Bundle();
     	    // caller 1 picks the facility payment screen, 2 the regular facilities payment screen,
     	    // and any other value the delete screen.
     	    final Class<?> tempIntent = (caller == 1) ? FacilityPaymentActivity.class :
     						       (caller == 2) ? RegularFacilitiesPaymentActivity.class :
     						    	   DelRegularFacilitiesActivity.class;
     	   intent = new Intent(AccountListActivity.this, tempIntent);
     	   bundle.putString("FAC_NUM", accountNumber);
     	   intent.putExtras(bundle);
     	   setResult(14, intent);
     	   finish();
		} else if (this.commandType == -5 && destinationAccount) {
				bundle = new Bundle();
	      	   intent = new Intent(this, PayaTransferActivity.class);
	      	   bundle.putString("IBAN_NUM", accountNumber);
	      	   intent.putExtras(bundle);
	      	   setResult(22, intent);
	      	   finish();
		} else if (this.commandType == 70) {
				bundle = new Bundle();
	      	   intent = new Intent(this, PayaTransferActivity.class);
			  bundle.putByte("SRC_ACC_TYPE", accountType);
			  bundle.putString("SRC_ACC_NUM", accountNumber);
			  intent.putExtras(bundle);
			  setResult(20, intent);
			  finish();
		} else if (this.commandType == 74) {
				bundle = new Bundle();
	      	   intent = new Intent(this, DelPayaTransferActivity.class);
	      	   bundle.putByte("SRC_ACC_TYPE", accountType);
	      	   bundle.putString("SRC_ACC_NUM", accountNumber);
	      	   intent.putExtras(bundle);
	      	   setResult(21, intent);
			  finish();
		} else if (this.commandType == 63) {
				bundle = new Bundle();
			  // callerCard 22 picks the disconnect screen; any other value picks the cheque report
			  // screen.
			  final Class<?> tempIntent = (callerCard == 22) ?
					  ChequeDisconnectFromCardActivity.class :
					  ChequeReportAccountActivity.class;
			  intent = new Intent(this, tempIntent);
			  bundle.putByte("ACC_TYPE", accountType);
			  bundle.putString("ACC_NUM", accountNumber);
			  intent.putExtras(bundle);
			  setResult(22, intent);
			  finish();
		} else if (this.commandType == 67) {
				bundle = new Bundle();
			  intent = new Intent(this, ChequeReportAccountActivity.class);
			  bundle.putByte("ACC_TYPE", accountType);
			  bundle.putString("ACC_NUM", accountNumber);
			  intent.putExtras(bundle);
			  setResult(21, intent);
			  finish();
		} else if (this.commandType == 80) {
			bundle = new Bundle();
		  intent = new Intent(this, OTPCardActivity.class);
		  bundle.putByte("ACC_TYPE", accountType);
		  bundle.putString("ACC_NUM", accountNumber);
		  intent.putExtras(bundle);
		  setResult(20, intent);
		  finish();
		}

		// The packet and a fixed waiting message go to the progress screen, started for result
		// with request code 0.
		if (packet != null) {
			final Bundle bundle2 = new Bundle();
			bundle2.putByteArray("smsMessage", packet);
			bundle2
					.putString("message",
							" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
			intent = new Intent(this, ProgressDialogActivity.class);
			intent.putExtras(bundle2);
			startActivityForResult(intent, 0);
		}

	}

	/**
	 * resultCode 0 is Activity.RESULT_CANCELED, which makes this screen close. The request code is
	 * not checked, and any other result leaves the list open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 0) {
			finish();
		}
	}

}

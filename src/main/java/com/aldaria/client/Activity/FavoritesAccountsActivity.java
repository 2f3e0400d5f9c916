/*
 * Edits five numeric entries whose handling depends on the byte "TYPE" extra. Type 0 and type 1
 * get their own help text, and type 1 prefills the fields from DisplayConfig.getLabels(). Back and
 * save touch listeners go on the two bottom buttons. The static helpers closeScreen and
 * saveFavorites work on the inputFields and accountType fields that onCreate fills. saveFavorites
 * then opens MessageActivity with a result message and finishes, so onCreate must have run before
 * any save.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.aldaria.client.R;
import com.aldaria.client.dao.BatchDao;
import com.aldaria.client.dao.ItemDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.DisplayConfig;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class FavoritesAccountsActivity extends BaseActivity
{
	/**
	 * Five entry fields created in onCreate; saveFavorites reads indexes 0 to 4.
	 */
	EditText[] inputFields;
	/**
	 * -1 until onCreate reads the TYPE extra; only 0 and 1 pick a help text and a save branch.
	 */
	byte accountType = -1;
	/**
	 * Index 0 is the back button and index 1 the save button; onResume re-enables index 1.
	 */
	Button[] actionButtons = null;
	private View.OnTouchListener backListener = new FavoritesAccountsBackListener(
			this);
	private View.OnTouchListener saveListener = new FavoritesAccountsSaveListener(
			this);

	static void closeScreen(FavoritesAccountsActivity activity)
	{
		try
		{
			activity.finish();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	static void saveFavorites(FavoritesAccountsActivity activity)
	{
		String[] values = new String[5];
		for (int i = 0; i < values.length; i++)
		{
			// Runs before the try block, so it requires all five fields created by onCreate; each
			// value is trimmed.
			values[i] = activity.inputFields[i].getText().toString().trim();
		}
		try
		{
			String message = "";
			// For cards, the entered values are not saved; the DAO is only opened and closed.
			if (activity.accountType == 0)
			{
				new BatchDao(activity).close();
				message = "\u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a";
			}
			else if (activity.accountType == 1)
			{
				// Type 1 passes all five trimmed values to ItemDao.addItems, then closes the DAO
				// after choosing its message.
				ItemDao facilitiesDao = new ItemDao(
						activity);
				facilitiesDao.addItems(values);
				message = "\u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a";
				facilitiesDao.close();
			}
			// archiveID -1 goes with the message to MessageActivity; finishing right after
			// starting it removes this screen from the back stack.
			Bundle bundle = new Bundle();
			bundle.putInt("archiveID", -1);
			bundle.putString("message", message);
			Intent intent = new Intent(activity, MessageActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
		}
		catch (Exception e)
		{
			// Any failure while saving or starting the message screen is only printed, and this
			// screen stays open.
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnIntent)
	{
		super.onActivityResult(requestCode, resultCode, returnIntent);
		// resultCode 0 is RESULT_CANCELED, so a cancelled child result also closes this screen.
		if (resultCode == 0)
			finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			// getByte returns 0 when the key is absent, so extras without TYPE select type 0.
			this.accountType = bundle.getByte("TYPE");
		}

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		Drawable[] backgroundLayout = new Drawable[]
		{ getResources().getDrawable(R.drawable.back_favorites) };
		LinearLayout[] mainLayouts = new WidgetBuilder(this.layoutMain)
				.addLayouts(backgroundLayout, this, ClientUtils.scaleSize(
						Sizes.SIZE_27, metrics),
						ClientUtils.scaleHeight(-60, metrics), metrics);

		WidgetBuilder widgetBuilder = new WidgetBuilder(mainLayouts[0]);

		Size fieldSize = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_20, metrics);

		Typeface fontFamily = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");
		int colorId = Color.rgb(147, 0, 0);
		String[] titleStr = null;

		if (this.accountType == 0)
		{
			setHelpMessage("\u0641\u0647\u0631\u0633\u062a \u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0628\u0627\u0646\u06a9\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631 \u0631\u0648\u06cc \u0647\u0631 \u06cc\u06a9 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0622\u0646 \u0631\u0627 \u062d\u0630\u0641 \u0646\u0645\u0627\u06cc\u06cc\u062f");
		}
		else if (this.accountType == 1)
		{
			// Type 1 prefills the fields from DisplayConfig labels; type 0 leaves titleStr null
			// and the fields empty.
			String[] tmp = DisplayConfig.getLabels();
			setHelpMessage("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u062a\u0639\u0631\u06cc\u0641 \u0646\u0645\u0627\u06cc\u06cc\u062f");

			titleStr = tmp;
		}
		LinearLayout[] mainContainer = widgetBuilder.addLayoutsVertical(new Drawable[1], this,
				ClientUtils.scaleSizeWithClamp(Sizes.SIZE_47, metrics),
				ClientUtils.scaleWidth(3, metrics),
				ClientUtils.scaleHeight(38, metrics), 0);

		widgetBuilder = new WidgetBuilder(mainContainer[0]);

		Drawable[] buttons = new Drawable[5];

		fontFamily = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		Size size = ClientUtils.scaleSize(Sizes.SIZE_65, metrics);

		// Five null backgrounds give five edit fields; the same array length bounds the loop
		// below.
		this.inputFields = widgetBuilder.addEditTexts(buttons, this, size,
				ClientUtils.scaleWidth(5, metrics),
				ClientUtils.scaleHeight(-1, metrics),
				ClientUtils.scaleHeight(-12, metrics), AppSettings
						.getScale());

		InputFilter[] inputFilterArray = new InputFilter[1];
		// Each field accepts at most 19 characters.
		inputFilterArray[0] = new InputFilter.LengthFilter(19);

		for (int i = 0; i < buttons.length; i++)
		{

			this.inputFields[i].setFilters(inputFilterArray);

			// Input type 2 is InputType.TYPE_CLASS_NUMBER, giving a numeric keyboard.
			this.inputFields[i].setInputType(2);

			// Style 1 is Typeface.BOLD.
			this.inputFields[i].setTypeface(fontFamily, 1);

			// Only as many fields as there are labels are prefilled; with three labels, fields 3
			// and 4 stay empty.
			if ((titleStr != null) && (titleStr.length > i))
			{
				this.inputFields[i]
						.setText(PersianTextShaper
								.shapeText(titleStr[i]));
			}

		}

		backgroundLayout = new Drawable[1];

		widgetBuilder = new WidgetBuilder(mainLayouts[0]);

		size = ClientUtils.scaleSize(Sizes.SIZE_16, metrics);

		// Padded container for the button pair, offset 2 down before scaling.
		LinearLayout[] buttonContainer = widgetBuilder.addLayoutsPadded(backgroundLayout,
				this, size, 0, ClientUtils.scaleHeight(2, metrics), 0);

		backgroundLayout = new Drawable[2];

		backgroundLayout[0] = getResources().getDrawable(
				R.drawable.button_back_up);
		backgroundLayout[1] = getResources().getDrawable(
				R.drawable.button_save_up);

		widgetBuilder = new WidgetBuilder(buttonContainer[0]);

		size = ClientUtils.scaleSize(Sizes.actionButton, metrics);

		// The back and save drawables give two buttons in one row, and the listeners below are
		// attached by index.
		this.actionButtons = widgetBuilder.addButtonRowPair(backgroundLayout, this, size,
				ClientUtils.scaleWidth(9, metrics),
				ClientUtils.scaleHeight(2, metrics),
				ClientUtils.scaleWidth(10, metrics));

		this.actionButtons[0].setOnTouchListener(this.backListener);

		this.actionButtons[1].setOnTouchListener(this.saveListener);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Re-enables save each time the screen returns to view; actionButtons exists here because
		// onCreate runs before onResume.
		this.actionButtons[1].setEnabled(true);
	}
}

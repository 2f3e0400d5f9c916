/*
 * Builds a menu screen with an image, two labeled buttons that each get their own touch listener,
 * and a back button. openAccountList starts AccountListActivity for a result with request code 1,
 * choosing the CMD extra from the transfer type it is given. closeScreen finishes the screen and
 * only prints any failure.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.aldaria.client.R;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class FavoritesActivity extends BaseActivity
{
	private Button[] menuButtons = null;
	private View.OnTouchListener backListener = new FavoritesBackListener(
			this);
	private View.OnTouchListener accountListener = new FavoritesButton1TouchListener(
			this);
	private View.OnTouchListener transferListener = new FavoritesButton2TouchListener(
			this);

	static void closeScreen(FavoritesActivity activity)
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

	static void openAccountList(FavoritesActivity activity, int transferType)
	{
		Bundle bundle = new Bundle();
		Intent intent = new Intent(activity, AccountListActivity.class);
		// Transfer type 1 sends CMD -2; any other value, 0 or 5 alike, sends -4.
		if (transferType == 1)
		{
			bundle.putByte("CMD", (byte) -2);
		}
		else
		{
			bundle.putByte("CMD", (byte) -4);
		}
		// The account list is opened with isDestinationAccount false in both cases.
		bundle.putBoolean("isDestinationAccount", false);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		setHelpMessage("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0648\u0639 \u062d\u0648\u0627\u0644\u0647\u060c \u062d\u0633\u0627\u0628 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0631\u0627 \u062c\u0647\u062a \u0645\u062f\u06cc\u0631\u06cc\u062a \u062d\u0633\u0627\u0628 \u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f");

		WidgetBuilder widgetBuilder = new WidgetBuilder(this.layoutMain);

		Drawable[] request = new Drawable[]
		{ getResources().getDrawable(R.drawable.favorite) };

		Size size = ClientUtils.scaleSize(Sizes.SIZE_144, metrics);

		widgetBuilder = new WidgetBuilder(this.layoutMain);

		int refId = ClientUtils.scaleWidth(7, metrics);

		int dir = ClientUtils.scaleHeight(4, metrics);

		// The image is placed with scaled offsets of 4 in height and 7 in width.
		widgetBuilder.addImageViews(request, this, size, dir, refId, metrics);

		request = new Drawable[2];

		for (int i = 0; i < request.length; i++)
		{
			// Both menu buttons share one drawable and differ only in their labels.
			request[i] = getResources().getDrawable(
					R.drawable.buttonnumbers_up);
		}

		String[] names =
		{ "\u062d\u0648\u0627\u0644\u0647 \u0645\u0644\u062a",
				"\u062d\u0648\u0627\u0644\u0647 \u0633\u062d\u0627\u0628" };

		size = ClientUtils
				.scaleSize(Sizes.SIZE_16, metrics);

		Typeface fontFamily = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");

		widgetBuilder = new WidgetBuilder(this.layoutMain);

		// One button per drawable, labeled in order from names.
		this.menuButtons = widgetBuilder.addStringButtons(request, names, "", AppSettings
				.getScale(), this, size, metrics, 0, ClientUtils
				.scaleHeight(5, metrics), fontFamily);

		// The order is crossed against the field order: button 0 uses transferListener and button
		// 1 uses accountListener.
		this.menuButtons[0].setOnTouchListener(this.transferListener);
		this.menuButtons[1].setOnTouchListener(this.accountListener);

		Drawable[] backgroundLayout = new Drawable[1];

		Size layout = ClientUtils.scaleSize(
				Sizes.SIZE_16, metrics);

		int leftMargin = ClientUtils.scaleWidth(17, metrics);
		int topMargin = ClientUtils.scaleHeight(57, metrics);

		// Container for the back button, offset 17 across and 57 down before scaling.
		LinearLayout[] controlContainer = widgetBuilder.addLayoutsPadded(backgroundLayout,
				this, layout, leftMargin, topMargin, 0);

		request = new Drawable[1];

		request[0] = getResources().getDrawable(R.drawable.button_back_up);

		widgetBuilder = new WidgetBuilder(controlContainer[0]);

		size = ClientUtils.scaleSize(Sizes.actionButton, metrics);

		// dir and refId are reassigned here as offsets for the back button.
		dir = ClientUtils.scaleWidth(63, metrics);

		refId = ClientUtils.scaleHeight(10, metrics);
		int elemId = ClientUtils.scaleWidth(10, metrics);

		Button[] cancelButton = widgetBuilder.addButtonRowPair(request, this, size, dir,
				refId, elemId);

		cancelButton[0].setOnTouchListener(this.backListener);
	}
}

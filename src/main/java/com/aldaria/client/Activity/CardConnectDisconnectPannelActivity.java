/*
 * Shows a column of four image buttons that use the secondary-account, list_etesal, list_enfesal
 * and back drawables. Each button is wired to its own listener class that holds this activity. The
 * public methods start ChequeReportAccountActivity, ChequeConnectToCardActivity or
 * ChequeDisconnectFromCardActivity, or set result 1 and finish. onActivityResult forwards the
 * extras of a reply with result code 12 to DisableCardActivity, and closes the panel for request
 * code 0 otherwise. onCreate also registers smsReceiver for two broadcast actions and records the
 * screen size in cardData.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.R;
import com.aldaria.client.dto.OrderSummary;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class CardConnectDisconnectPannelActivity extends BaseActivity {

	/**
	 * Uses plain startActivity, so ChequeReportAccountActivity sends no result back to
	 * onActivityResult.
	 */
	public final void hideSmsButton() {
		this.startActivity(new Intent(this, ChequeReportAccountActivity.class));
	}

	/**
	 * Starts ChequeConnectToCardActivity without a request code, so no result comes back here from
	 * it.
	 */
	public final void startIdleTimer() {
		this.startActivity(new Intent(this, ChequeConnectToCardActivity.class));
	}

	public final void openDisconnectFromCard() {
		this.startActivity(new Intent(this,
				ChequeDisconnectFromCardActivity.class));

	}

	/**
	 * Written only in onCreate, which stores the screen width and height as strings through
	 * setTotal and setDiscount.
	 */
	private OrderSummary cardData = new OrderSummary();

	public final void returnToCaller() {

		// Result 1 is set before finish so that the caller receives it when this panel closes.
		setResult(1);
		finish();

	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent extras) {
		super.onActivityResult(requestCode, resultCode, extras);
		// The result code is tested before the request code. Any reply with result 12 and a
		// non-null extras bundle therefore opens DisableCardActivity with those extras copied
		// over, and this panel stays open. If getExtras returns null, nothing is launched.
		if (resultCode == 12) {
			Bundle ba = extras.getExtras();
			if (ba != null) {

				Intent intent = new Intent(CardConnectDisconnectPannelActivity.this, DisableCardActivity.class);

				intent.putExtras(ba);

				startActivity(intent);

			}
		}

		else if (requestCode == 0) {
			// For request code 0, any result other than 12 closes this panel as well.
			finish();
		}

	}

	private View.OnTouchListener secondaryAccountListener = new CardConnectSecondaryAccountListener(
			this);
	private View.OnTouchListener etesalListener = new CardConnectEtesalListener(
			this);
	private View.OnTouchListener enfesalListener = new CardConnectEnfesalListener(
			this);
	private View.OnTouchListener backListener = new CardConnectBackListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// smsReceiver is inherited. The same receiver is registered twice, once for each action,
		// with separate filters.
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));

		DisplayMetrics currentScreenSize = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(currentScreenSize);
		setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0632 \u062d\u0633\u0627\u0628 \u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u06a9\u0627\u0631\u062a \u062e\u0648\u062f \u06af\u0632\u0627\u0631\u0634 \u06af\u0631\u0641\u062a\u0647 \u0648 \u0622\u0646\u0631\u0627 \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f. \u0647\u0645\u0686\u0646\u06cc\u0646 \u0639\u0645\u0644\u06cc\u0627\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0627\u062a\u0635\u0627\u0644 \u062d\u0633\u0627\u0628 \u0628\u0647 \u06a9\u0627\u0631\u062a \u0648 \u0627\u0646\u0641\u0635\u0627\u0644 \u062d\u0633\u0627\u0628 \u0627\u0632 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f");


		// The screen size is stored as decimal strings. For example, a 720x1280 display gives a
		// total of "720" and a discount of "1280".
		cardData.setTotal(String.valueOf(currentScreenSize.widthPixels));
		cardData.setDiscount(String.valueOf(currentScreenSize.heightPixels));

		Drawable[] list_backgr = {
				getResources()
						.getDrawable(R.drawable.card_secondary_account_up),
				getResources().getDrawable(R.drawable.list_etesal_up),
				getResources().getDrawable(R.drawable.list_enfesal_up),
				getResources().getDrawable(R.drawable.list_back_up) };

		Button[] buttons = null;
		com.aldaria.client.layout.Size width = ClientUtils.scaleSize(Sizes.listButton, currentScreenSize);

		WidgetBuilder dcd = new WidgetBuilder(layoutMain);

		// addButtonRowCentered returns buttons in drawable order: secondary account, connect,
		// disconnect, back, matching the listeners below.
		buttons = dcd.addButtonRowCentered(list_backgr,
				this, width, currentScreenSize, ClientUtils.scaleHeight(4,
						currentScreenSize), ClientUtils.scaleHeight(5,
						currentScreenSize));

		buttons[0].setOnTouchListener(secondaryAccountListener);
		buttons[1].setOnTouchListener(etesalListener);
		buttons[2].setOnTouchListener(enfesalListener);
		buttons[3].setOnTouchListener(backListener);

	}
}

/*
 * Shows a parsed cheque request for confirmation, lets the user pick a cheque-book type and sends
 * the request as an SMS packet. onCreate parses the requestChequeConfirm extra with HeaderParser
 * into request and shows its title as the account number. It also turns the request's item ids
 * into type names through the database. showChequeTypes passes those names to a picker with
 * request code 22, and a result code 22 writes the chosen name into fields[1]. sendChequeRequest
 * maps that name back to a code, appends it to a command-94 packet and starts the progress screen
 * with request code 19; a cancel from that screen closes this one.
 */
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
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.WidgetBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChequeRequestConfrimActivity extends BaseActivity {

	/**
	 * Parsed header: the title is the account number, kind and title go into the packet, the
	 * subtitle is the number of cheque types and items holds their ids.
	 */
	MenuItemInfo request;
	TextView[] fields;
	/**
	 * Raw list of type names, created in onCreate as an ArrayList, which is why the cast in
	 * showChequeTypes holds.
	 */
	List chequeTypes;
	/**
	 * Subtitle of request as a decimal string; it is parsed again each time the loop in onCreate
	 * checks its bound.
	 */
	String chequeCount = null;

	Button[] buttons = null;
	private Button[] favoriteButtons;

	/**
	 * Database access used both to turn type ids into names and to turn a chosen name back into
	 * its code.
	 */
	DatabaseAccess chequeRepository;

	private View.OnTouchListener favoriteListener = new ChequeRequestConfirmFavoritesTouchListener(
			this);

	private View.OnTouchListener backListener = new ChequeRequestConfirmBackTouchListener(
			this);

	private View.OnTouchListener sendListener = new ChequeRequestConfirmSendTouchListener(
			this);

	static void showChequeTypes(ChequeRequestConfrimActivity activity) {
		new Bundle();
		Intent intent = new Intent(activity, ChequeRequestTypeActivity.class);
		intent.putStringArrayListExtra("LIST_TYPE",
				(ArrayList) activity.chequeTypes);
		activity.startActivityForResult(intent, 22);
	}

	/**
	 * The code lookup runs before the empty check, so getChidByType is also called with an empty
	 * name.
	 */
	static void sendChequeRequest(ChequeRequestConfrimActivity activity) {
		String chequeType = activity.fields[1].getText().toString();
		String typeCode = activity.chequeRepository.getChidByType(chequeType);
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// An empty type means nothing has been picked yet, since fields[1] gets text only from the
		// picker result.
		if (chequeType.equals("")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("نوع دسته چک صحیح نمیباشد"));
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			byte[] message = SmsPacketBuilder.buildShortPacket((byte) 94,
					AppSettings.getHost(), activity.request.getKind(),
					activity.request.getTitle());
			// the cheque type code fills the two bytes appended to the message
			byte[] smsMessage = new byte[message.length + 2];
			// The base packet is copied first; e.g. a 30-byte packet gives a 32-byte array whose
			// bytes 30 and 31 come from the type code.
			System.arraycopy(message, 0, smsMessage, 0, message.length);
			// Exactly two bytes are copied, so the converted padded code must be at least two
			// bytes long or arraycopy throws.
			System.arraycopy(
					ClientUtils.toByteArray(ClientUtils.padWithZeros(typeCode, 2)), 0,
					smsMessage, message.length, 2);
			Bundle progressBundle = new Bundle();
			progressBundle.putByteArray("smsMessage", smsMessage);
			progressBundle.putString("message",
					" لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
			Intent progressIntent = new Intent(activity,
					ProgressDialogActivity.class);
			progressIntent.putExtras(progressBundle);
			activity.startActivityForResult(progressIntent, 19);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel from the progress screen (request code 19) closes this screen; other results
		// fall through to the type check.
		if (requestCode == 19 && resultCode == RESULT_CANCELED)
			finish();

		else {
			// Matches on the result code, so the picker must reply with result code 22 for its
			// CHEQUE_CODE extra to reach fields[1].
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
		// smsReceiver is registered for both actions, so either broadcast reaches the same
		// handler.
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
				ClientUtils.scaleSize(new Size(220, 160), metrics), ClientUtils.scaleHeight(-60,
						metrics), metrics);
		WidgetBuilder newBuilder = new WidgetBuilder(layouts[0]);

		Size inputSizes = ClientUtils.scaleSize(Sizes.chequeConfirmInput, metrics);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");

		LinearLayout[] subLayouts;

		int color = Color.rgb(147, 0, 0);
		subLayouts = newBuilder.addLayoutsVertical(new Drawable[1], this,
				ClientUtils.scaleSize(new Size(120, 85), metrics),
				ClientUtils.scaleToScreen(8, metrics), ClientUtils.scaleHeight(45, metrics), 0);

		// Two drawable slots give two fields: index 0 shows the account number and index 1 the
		// chosen type.
		fields = new WidgetBuilder(subLayouts[0]).addTextViewsGrid(
				new Drawable[2], this,
				ClientUtils.scaleSize(Sizes.chequeConfirmField, metrics),
				ClientUtils.scaleToScreen(0, metrics), ClientUtils.scaleHeight(10, metrics),
				ClientUtils.scaleHeight(-10, metrics), AppSettings.getScale());

		Bundle b = getIntent().getExtras();
		// Falls back to an empty string when the screen was started without extras.
		String requestCode = "";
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
		ClientUtils.scaleSize(Sizes.chequeConfirmLabel, metrics);
		ClientUtils.scaleSize(Sizes.chequeConfirmValue, metrics);

		int color1 = Color.rgb(0, 0, 120);
		subLayouts = new WidgetBuilder(layouts[0]).addLayoutsVertical(
				new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.favoritesPanel, metrics),
				ClientUtils.scaleToScreen(126, metrics), ClientUtils.scaleHeight(-45, metrics), 0);

		favoriteButtons = new WidgetBuilder(subLayouts[0])
				.addButtonRowAt(
						new Drawable[] { getResources().getDrawable(
								R.drawable.favorites_up) }, this,
						ClientUtils.scaleSize(
								Sizes.favoritesButton, metrics),
						ClientUtils.scaleToScreen(3, metrics), ClientUtils.scaleToScreen(0, metrics),
						ClientUtils.scaleHeight(20, metrics));
		favoriteButtons[0].setOnTouchListener(favoriteListener);

		chequeCount = request.getSubtitle();
		// parseInt runs outside the loop's try, so the subtitle must be a decimal count, e.g. "3"
		// for three type ids.
		chequeTypes = new ArrayList(Integer.parseInt(chequeCount));
		int TypeId;

		for (int i = 0; i < Integer.parseInt(chequeCount); i++) {
			// A bad id or a failed lookup is printed and skipped, so the list can end up shorter
			// than the count; e.g. count 3 with items 4, x, 7 yields two names.
			try {
				TypeId = Integer.parseInt(request.getItems()[i]);
				chequeTypes.add(this.chequeRepository.getChtypeById(TypeId));
			} catch (Exception ee) {
				System.out.println("***" + ee);
			}
		}

		subLayouts = new WidgetBuilder(layouts[0]).addLayoutsPadded(
				new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.buttonBar, metrics),
				ClientUtils.scaleToScreen(9, metrics), ClientUtils.scaleHeight(-38, metrics), 0);

		// Back and send buttons sit at indexes 0 and 1; onResume re-enables index 1.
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
		// Re-enables send each time the screen resumes; the checks guard against a missing or
		// one-button array.
		if (buttons != null && buttons.length > 1)
			buttons[1].setEnabled(true);
	}
}

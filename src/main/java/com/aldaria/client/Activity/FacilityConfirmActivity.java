/*
 * Shows a confirmation screen for one payment record and lets the user send it by SMS or save it
 * as a favorite. onCreate parses a fixed-layout string from the "facilityConfirm" intent extra
 * into a PaymentDetails held in facility. It then fills text views inside one background layout
 * and wires the back, send and favorite buttons to touch listeners. The static helpers sendPayment
 * and addToFavorites take the activity as an argument and read its facility, typeface and
 * textSize, so they rely on onCreate having run. sendPayment starts ProgressDialogActivity for a
 * result, and onActivityResult closes this screen when that returns RESULT_CANCELED.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.dao.PlaceholderDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class FacilityConfirmActivity extends BaseActivity {

	/**
	 * Loaded from the bundled font asset in onCreate; addToFavorites styles its dialog text with
	 * it, so it is null until onCreate runs.
	 */
	Typeface typeface;
	/**
	 * Stays 0 until onCreate assigns AppSettings.getScale() just before the name row is built;
	 * addToFavorites uses it as the dialog's text size.
	 */
	float textSize = 0;
	/**
	 * Scratch reference for the text-view grid of the section being built; each section reassigns
	 * it and then sets it back to null.
	 */
	private TextView[] textViews = null;
	/**
	 * Index 0 is the back button and index 1 the send button, matching the drawable order in
	 * onCreate; onResume dereferences index 1.
	 */
	Button[] buttons = null;
	/**
	 * Filled field by field while onCreate parses the intent string; sendPayment and
	 * addToFavorites read it afterwards.
	 */
	com.aldaria.client.dto.PaymentDetails facility;
	/**
	 * Collects the displayed title text as key and the shaped label text as value while the screen
	 * is built.
	 */
	private com.aldaria.client.dto.DisplayConfig resultData;
	/**
	 * The three listeners are created during field initialization and each keeps a reference to
	 * this activity.
	 */
	private View.OnTouchListener backListener = new FacilityConfirmBackListener(this);
	private View.OnTouchListener sendListener = new FacilityConfirmSendListener(this);
	private View.OnTouchListener favoriteListener = new FacilityConfirmFavoritesListener(this);

	// Builds the payment SMS and hands it to the progress dialog for sending
	static void sendPayment(FacilityConfirmActivity activity) {
		// Stays null for every kind except 45, and then no intent is started and the method
		// returns silently.
		byte[] smsMessage = null;
		String referenceNumber = activity.facility.getTitle();
		// A missing title becomes an empty string, so the packet builder always receives a
		// non-null reference number.
		if (referenceNumber == null) {
			referenceNumber = "";
		}
		// Only kind 45 is packed; parsing the two hex characters "2D" in onCreate yields exactly
		// this kind.
		if (activity.facility.getKind() == 45) {
			activity.facility.getLabel();
			byte bankCode = activity.facility.getStatus();
			String facilityNumber = activity.facility.getCode();
			// The user code comes from AppSettings rather than from the parsed record.
			String userCode = AppSettings.getHost();
			String name = activity.facility.getName();
			String rcalRepayment = activity.facility.getComment();
			String rcsRepayment = activity.facility.getMemo();
			String remainingAmount = activity.facility.getTag();
			activity.facility.getLabel();
			// The packet starts with the fixed byte 46, followed by the status, code, user code,
			// title, name and the comment, memo and tag fields, in that order.
			smsMessage = com.aldaria.client.sms.SmsPacketBuilder.buildConditionalPacket((byte) 46, bankCode, facilityNumber, userCode, referenceNumber, name, rcalRepayment, rcsRepayment, remainingAmount);
		}
		if (smsMessage != null) {
			Bundle bundle = new Bundle();
			// The packet and a fixed progress text travel to ProgressDialogActivity as extras
			// under the keys "smsMessage" and "message".
			bundle.putByteArray("smsMessage", smsMessage);
			bundle.putString("message",
					" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
			Intent intent = new Intent(activity, ProgressDialogActivity.class);
			intent.putExtras(bundle);
			// Request code 0; the outcome returns through onActivityResult, which finishes this
			// screen only on RESULT_CANCELED.
			activity.startActivityForResult(intent, 0);
		}
	}

	// Saves the facility in the favorites list and shows the result in a dialog
	static void addToFavorites(FacilityConfirmActivity activity) {
		// Created outside the try block so that the OK listener can be handed the same builder
		// that produced the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		try {
			com.aldaria.client.dao.ItemDao favoriteDAO = new com.aldaria.client.dao.ItemDao(activity);
			String message;
			// At most five favorites are allowed: a count of 0 to 4 allows an insert, while 5 or
			// more skips the insert and shows the limit message with the remove icon.
			if (favoriteDAO.getCount() < 5) {
				// The title is normalized before storage; a false return from addItem selects the
				// remove icon and its message, and a true return selects the check icon.
				if (!favoriteDAO.addItem(com.aldaria.client.layout.ClientUtils.normalizeDecimal(activity.facility.getTitle()))) {
					message = "\u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u062a\u06a9\u0631\u0627\u0631\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f";
					builder.setTitle(" ").setIcon(R.drawable.removeicon);
				} else {
					message = "\u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a";
					builder.setTitle(" ").setIcon(R.drawable.checkicon);
				}
				// The DAO is closed on both branches; if insert throws, the
				// catch below skips close and no dialog appears.
				favoriteDAO.close();
			} else {
				favoriteDAO.close();
				message = "\u0628\u06cc\u0634 \u0627\u0632 \u067e\u0646\u062c \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0646\u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062a\u0639\u0631\u06cc\u0641 \u0646\u0645\u0627\u06cc\u06cc\u062f";
				builder.setTitle(" ").setIcon(R.drawable.removeicon);
			}
			// The message goes into a custom centered TextView rather than setMessage, so that it
			// can use the activity's typeface and size and be shaped by PersianTextShaper.
			TextView view = new TextView(activity);
			view.setGravity(Gravity.CENTER);
			view.setTextSize(activity.textSize);
			view.setTypeface(activity.typeface);
			view.setText(com.aldaria.client.layout.PersianTextShaper.shapeText(message));
			builder.setView(view);
			builder.setPositiveButton("OK", new FacilityConfirmDialogListener(activity, builder));
			AlertDialog dialog = builder.create();
			// Touching outside the dialog dismisses it, and the OK button is not the only way to
			// close it.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is handled the same way: only RESULT_CANCELED closes the screen, and
		// any other result leaves it open with send re-enabled by onResume.
		if (resultCode == RESULT_CANCELED) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The display metrics are read once and passed to every scaling helper below, so all sizes
		// follow the current orientation.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0627\u0626\u0647 \u0634\u062f\u0647 \u0628\u0647 \u0648\u06cc\u0698\u0647 \u0646\u0627\u0645 \u0645\u0634\u062a\u0631\u06cc \u0635\u0627\u062d\u0628 \u0642\u0633\u0637 \u0622\u0646 \u0631\u0627 \u062a\u0627\u06cc\u06cc\u062f \u0648 \u062d\u062a\u0645\u0627 \u0628\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0631\u0633\u06cc\u062f \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u0622\u0646 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a \u0639\u062f\u0645 \u062f\u0631\u06cc\u0627\u0641\u062a \u0631\u0633\u06cc\u062f \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06af\u0632\u06cc\u0646\u0647 \u0633\u0647 \u06af\u0631\u062f\u0634 \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0633\u0637 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f");
		com.aldaria.client.layout.WidgetBuilder mainLayoutWB = new WidgetBuilder(layoutMain);

		Drawable[] loopDrawables;

		Drawable backDrawable = getResources().getDrawable(R.drawable.back_facilityconfirm);
		Drawable[] backDrawables = {backDrawable};
		com.aldaria.client.layout.Size s = com.aldaria.client.layout.ClientUtils.scaleWidthRect(Sizes.SIZE_145, dm);
		// The factor comes from integer division, so it truncates: a clamped height of 300 over a
		// scaled height of 150 gives 2, but 299 over 150 gives 1. A scaled height of 0 would throw
		// ArithmeticException.
		int ratio = com.aldaria.client.layout.ClientUtils.scaleSizeWithClamp(Sizes.SIZE_145, dm).height / s.height;

		// A single background layout is created; every later section is added to loopLayouts[0]
		// through a fresh WidgetBuilder.
		LinearLayout[] loopLayouts = mainLayoutWB.addLayouts(backDrawables, this, s, com.aldaria.client.layout.ClientUtils.scaleHeight(-60, dm), dm);

		WidgetBuilder wb = new WidgetBuilder(loopLayouts[0]);

		Size facilityCodeHeaderSize = com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(Sizes.SIZE_30, dm, ratio);

		Drawable[] loop2Drawables;

		typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		int loopColor = Color.rgb(0x93, 0x00, 0x00);

		//****************************************************
		// Facility Code

		loopDrawables = new Drawable[1];
		// The code indexes each returned array only within the length of the drawable array it
		// passed in, so these lengths decide which indices below are valid.
		LinearLayout[] facilityTextLayouts = wb.addLayoutsVertical(loopDrawables, this, com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(Sizes.SIZE_171, dm, ratio), 0, com.aldaria.client.layout.ClientUtils.scaleHeight(25, dm), 0);

		wb = new WidgetBuilder(facilityTextLayouts[0]);

		loop2Drawables = new Drawable[2];
		Size facilityCodeTextSize = com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(new Size(150, 35), dm, ratio);
		int textMarginLeft = com.aldaria.client.layout.ClientUtils.scaleWidth(8, dm);
		textViews = wb.addTextViewsGrid(loop2Drawables, this, facilityCodeTextSize, textMarginLeft, com.aldaria.client.layout.ClientUtils.scaleHeight(-4, dm), com.aldaria.client.layout.ClientUtils.scaleHeight(-12, dm), AppSettings.getScale());

		Bundle bundle = getIntent().getExtras();

		// With no extras the string stays empty, and the first substring call below throws
		// StringIndexOutOfBoundsException; a null extra would throw NullPointerException instead.
		String facilityString = "";
		if (bundle != null) {
			facilityString = (String) bundle.getString("facilityConfirm");
		}

		PlaceholderDao facilityDAO = new PlaceholderDao(this);
		facility = new com.aldaria.client.dto.PaymentDetails();

		// the fields after the type start at fixed offsets, whatever the length of the type
		byte loopIndex = 2;
		// The kind is the single first hex digit when the second character is "0" or the first is
		// "5", and otherwise the first two hex digits. For example, "A0…" gives 10, "5…" gives 5
		// and "2D…" gives 45.
		if(facilityString.substring(1, 2).equals("0") || facilityString.substring(0, 1).equals("5"))
			facility.setKind(Byte.parseByte(facilityString.substring(0, 1),16));
		else
			facility.setKind((byte) Integer.parseInt(facilityString.substring(0, 2), 16));
		// The status is one decimal digit at offset 2; parseByte throws NumberFormatException on a
		// non-digit.
		facility.setStatus(Byte.parseByte(com.aldaria.client.layout.ClientUtils.substringRange(facilityString,loopIndex,1)));
		// The compound assignment moves loopIndex before substringRange reads it, so each field starts
		// where the previous one ended; loopIndex is a byte, so offsets above 127 would wrap.
		facility.setNote(com.aldaria.client.layout.ClientUtils.normalizeDecimal(com.aldaria.client.layout.ClientUtils.substringRange(facilityString,loopIndex += 1,10)));
		// The code occupies offsets 13 to 30, after the 10-character note at offsets 3 to 12,
		// which leaves loopIndex at 31 on the next line.
		facility.setCode(com.aldaria.client.layout.ClientUtils.substringRange(facilityString,loopIndex += 10,18));
		loopIndex += 18;
		// A single hex digit gives the payer length, 0 to 15; for example "A" at offset 31 means
		// ten payer characters at offsets 32 to 41.
		int length = Byte.parseByte(com.aldaria.client.layout.ClientUtils.substringRange(facilityString,loopIndex,1),16);
		String payer = com.aldaria.client.layout.ClientUtils.substringRange(facilityString,loopIndex += 1,length);
		loopIndex += length;
		facility.setRemark(payer);
		// The title length uses the same one-hex-digit scheme, so the title can be 0 to 15
		// characters long.
		length = Integer.parseInt(com.aldaria.client.layout.ClientUtils.substringRange(facilityString,loopIndex,1),16);
		String couponNumber = com.aldaria.client.layout.ClientUtils.substringRange(facilityString,loopIndex += 1,length);
		loopIndex += length;
		facility.setTitle(couponNumber);

		// The name is a fixed 40 characters, passed through latinToPersian before it is stored.
		String branchName = com.aldaria.client.layout.ClientUtils.substringRange(facilityString,loopIndex,40);
		loopIndex += 40;
		facility.setName(com.aldaria.client.layout.ClientUtils.latinToPersian(branchName));

		// Four 6-character fields follow. With both variable lengths at 15, the name starts at 63
		// and the last field spans offsets 121 to 126; with both at 0, it starts at 91.
		String totalPrice = com.aldaria.client.layout.ClientUtils.substringRange(facilityString,loopIndex,6);
		loopIndex += 6;
		facility.setLabel(totalPrice);

		String rcalRepayment = com.aldaria.client.layout.ClientUtils.substringRange(facilityString,loopIndex,6);
		loopIndex += 6;
		facility.setComment(rcalRepayment);

		String rcsRepayment = com.aldaria.client.layout.ClientUtils.substringRange(facilityString,loopIndex,6);
		loopIndex += 6;
		facility.setMemo(rcsRepayment);

		String remainingAmount = com.aldaria.client.layout.ClientUtils.substringRange(facilityString,loopIndex,6);
		// loopIndex is not advanced after the last field because nothing follows it.
		facility.setTag(remainingAmount);

		textViews[0].setTypeface(typeface, Typeface.BOLD);
		textViews[0].setGravity(Gravity.CENTER);
		// The first cell shows the text that getLoanTypeName returns for the status, shaped for
		// display; the second cell shows the raw code without shaping.
		textViews[0].setText(com.aldaria.client.layout.PersianTextShaper.shapeText(com.aldaria.client.layout.ClientUtils.getLoanTypeName(facility.getStatus())));

		textViews[1].setGravity(Gravity.FILL);
		textViews[1].setTypeface(typeface, Typeface.BOLD);
		textViews[1].setText(facility.getCode());

		textViews = null;

		//**********************************************************

		//*********************************************************************
		// payer
		wb = new WidgetBuilder(loopLayouts[0]);

		Size s2 = com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(Sizes.SIZE_30, dm,ratio);
		int payerTextLayoutHeight;
		if (dm.heightPixels > dm.widthPixels) {
			payerTextLayoutHeight = s2.height;
		}else{
			payerTextLayoutHeight = com.aldaria.client.layout.ClientUtils.scaleHeight(s2.height,dm);
		}
		Size payerLabelSize = com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(Sizes.SIZE_20, dm,ratio);
		int payerColor = Color.rgb(0, 0, 120);

		wb = new WidgetBuilder(loopLayouts[0]);
		Size payerRowSize = com.aldaria.client.layout.ClientUtils.scaleSizeWithClamp(Sizes.SIZE_30, dm);
		typeface = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
		loopColor = Color.rgb(0x93, 0x00, 0x00);

		loopDrawables = new Drawable[1];
		LinearLayout[] payerLayouts = wb.addLayoutsVertical(loopDrawables, this, com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(Sizes.SIZE_18, dm, ratio), 0, com.aldaria.client.layout.ClientUtils.scaleHeight(15, dm), 0);

		wb = new WidgetBuilder(payerLayouts[0]);

		loop2Drawables = new Drawable[1];
		textViews = wb.addTextViewsGrid(loop2Drawables,this,com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(new Size(132,35),dm,ratio), textMarginLeft,com.aldaria.client.layout.ClientUtils.scaleHeight(-12, dm),com.aldaria.client.layout.ClientUtils.scaleHeight(0,dm), AppSettings.getScale());

		resultData = new com.aldaria.client.dto.DisplayConfig();

		String payerString = facility.getTitle();

		textViews[0].setTypeface(typeface, Typeface.BOLD);
		textViews[0].setGravity(Gravity.FILL);
		// The title is trimmed and normalized for display, and resultData stores exactly what the
		// view shows.
		textViews[0].setText(com.aldaria.client.layout.ClientUtils.normalizeDecimal(payerString.trim()));
		resultData.setKey(textViews[0].getText() + "");

		textViews = null;
		//*********************************************************************

		//************************************************************

		// Price

		wb = new WidgetBuilder(loopLayouts[0]);

		Size s3 = com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(Sizes.SIZE_30, dm,ratio);
		int priceInTextLayoutWidth = com.aldaria.client.layout.ClientUtils.scaleWidth(140,dm);
		int priceTextLayoutHeight;
		if (dm.heightPixels > dm.widthPixels) {
			priceTextLayoutHeight = s3.height;
		}else{
			priceTextLayoutHeight = com.aldaria.client.layout.ClientUtils.scaleHeight(s3.height,dm);
		}
		Size priceLabelSize = com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(Sizes.SIZE_20, dm,ratio);
		int priceColor = Color.rgb(0, 0, 120);

		wb = new WidgetBuilder(loopLayouts[0]);

		loop2Drawables = new Drawable[1];
		Size s4 = com.aldaria.client.layout.ClientUtils.scaleSize(new Size(216,35),dm);

		int priceMarginBottom;
		if (dm.heightPixels > dm.widthPixels) {
			// In portrait the scaled height is used as is; in landscape it goes through
			// scaleHeight a second time.
			priceMarginBottom = s4.height;
		}else{
			priceMarginBottom = com.aldaria.client.layout.ClientUtils.scaleHeight(s4.height,dm);
		}

		// The negated row height plus scaleHeight(-6) gives a negative vertical offset, which
		// pulls the label row back by its own height.
		textViews = wb.addTextViewsGrid(loop2Drawables,this, s4, com.aldaria.client.layout.ClientUtils.scaleWidth(0,dm),-priceMarginBottom + com.aldaria.client.layout.ClientUtils.scaleHeight(-6, dm),0, AppSettings.getScale());

		textViews[0].setTypeface(typeface, Typeface.BOLD);
		textViews[0].setGravity(Gravity.CENTER);
		// The label field is shaped before display, and resultData keeps the shaped text rather
		// than the raw six characters.
		textViews[0].setText(com.aldaria.client.layout.PersianTextShaper.shapeText(facility.getLabel()));
		resultData.setValue(textViews[0].getText() + "");
		textViews = null;

		// Add to favorites
		wb = new WidgetBuilder(loopLayouts[0]);

		loopDrawables = new Drawable[1];

		Size s5 = com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(Sizes.SIZE_139, dm,ratio);
		int facilityInTextLayoutHeight;
		if (dm.heightPixels > dm.widthPixels) {
			facilityInTextLayoutHeight = s5.height;
		}else{
			facilityInTextLayoutHeight = com.aldaria.client.layout.ClientUtils.scaleHeight(s5.height,dm);
		}
		// This is a raw unit value that scaleWidth converts to pixels when the layout is created.
		int facilityInTextLayoutTextMarginLeft = 130;

		facilityTextLayouts = wb.addLayoutsVertical(loopDrawables, this, s5, com.aldaria.client.layout.ClientUtils.scaleWidth(facilityInTextLayoutTextMarginLeft,dm), com.aldaria.client.layout.ClientUtils.scaleHeight(-54,dm), 0);

		wb = new WidgetBuilder(facilityTextLayouts[0]);

		loop2Drawables = new Drawable[1];


		loop2Drawables[0] = getResources().getDrawable(R.drawable.addtofavorites_up);

		Size s7  = com.aldaria.client.layout.ClientUtils.scaleSize(Sizes.FAVORITES_BUTTON, dm);
		// Only one drawable is passed, so only element 0 of the returned pair is used as the
		// favorites button.
		Button addToFavoritesButton = wb.addButtonRowPair(loop2Drawables, this, s7, 0,com.aldaria.client.layout.ClientUtils.scaleHeight(5,dm),0)[0];
		addToFavoritesButton.setOnTouchListener(favoriteListener);

		//**********************************************************
		textSize = AppSettings.getScale();
		wb = new WidgetBuilder(loopLayouts[0]);
		loopDrawables = new Drawable[1];
		facilityTextLayouts = wb.addLayoutsVertical(loopDrawables,this,com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(new Size(210,50),dm,ratio),0,com.aldaria.client.layout.ClientUtils.scaleHeight(-8,dm),0);

		wb = new WidgetBuilder(facilityTextLayouts[0]);
		loop2Drawables = new Drawable[1];

		textViews = wb.addTextViewsGrid(loop2Drawables,this,com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(new Size(162,35), dm, ratio),textMarginLeft,com.aldaria.client.layout.ClientUtils.scaleHeight(-2,dm),0, AppSettings.getScale());
		textViews[0].setGravity(Gravity.FILL);
		textViews[0].setTypeface(typeface, Typeface.BOLD);
		// The name was already converted by latinToPersian during parsing and is shaped here only
		// for display.
		textViews[0].setText(com.aldaria.client.layout.PersianTextShaper.shapeText(facility.getName()));

		textViews = null;
		//**********************************************************

		//************************************************************
		// buttonsLayout
		wb = new WidgetBuilder(loopLayouts[0]);

		Size s6 = com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(Sizes.SIZE_30, dm,ratio);
		int buttonsTextLayoutHeight;
		if (dm.heightPixels > dm.widthPixels) {
			buttonsTextLayoutHeight = s6.height;
		}else{
			buttonsTextLayoutHeight = com.aldaria.client.layout.ClientUtils.scaleHeight(s6.height,dm);
		}
		Size buttonsLabelSize = com.aldaria.client.layout.ClientUtils.scaleSizeByFactor(Sizes.SIZE_20, dm,ratio);
		int buttonsColor = Color.rgb(0, 0, 120);

		wb = new WidgetBuilder(loopLayouts[0]);
		loopDrawables = new Drawable[1];
		Size buttonsLayoutSize = com.aldaria.client.layout.ClientUtils.scaleSize(Sizes.SIZE_16,dm);

		int loopMarginBottom;
		if (dm.heightPixels > dm.widthPixels) {
			loopMarginBottom = buttonsLayoutSize.height;
		}else{
			loopMarginBottom = com.aldaria.client.layout.ClientUtils.scaleHeight(buttonsLayoutSize.height,dm);
		}
		int loopMarginLeft = com.aldaria.client.layout.ClientUtils.scaleWidth(15,dm);

		// The vertical offset is the negated layout height plus nine scaled units, since
		// subtracting scaleHeight(-9) adds them back.
		LinearLayout[] buttonsLayouts = wb.addLayoutsPadded(loopDrawables, this, buttonsLayoutSize, loopMarginLeft, -loopMarginBottom - com.aldaria.client.layout.ClientUtils.scaleHeight(-9, dm),  0);

		wb = new WidgetBuilder(buttonsLayouts[0]);
		loop2Drawables = new Drawable[2];
		loop2Drawables[0] = getResources().getDrawable(R.drawable.button_back_up);
		loop2Drawables[1] = getResources().getDrawable(R.drawable.button_send_up);

		Size buttonsSize = com.aldaria.client.layout.ClientUtils.scaleSize(Sizes.SIZE_24, dm);
		int buttonsMarginLeft = com.aldaria.client.layout.ClientUtils.scaleWidth(9, dm);
		int buttonsMarginBottom = com.aldaria.client.layout.ClientUtils.scaleWidth(10, dm);


		// The drawable order fixes the indices: back is at 0 and send is at 1, as the listener
		// wiring below expects.
		buttons = wb.addButtonRowPair(loop2Drawables, this, buttonsSize, buttonsMarginLeft, 0, buttonsMarginBottom);
		buttons[0].setOnTouchListener(backListener);
		buttons[1].setOnTouchListener(sendListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Send is re-enabled every time the screen returns to the foreground. This includes coming
		// back from ProgressDialogActivity with a result other than RESULT_CANCELED, and it
		// depends on onCreate having filled buttons.
		buttons[1].setEnabled(true);
	}

}

/*
 * Shows a transfer confirmation screen built from one fixed-layout string passed in the
 * "PayaConfirm" extra, and sends the confirmed request as a byte packet. onCreate parses that
 * string by character position into a ContactRecord held in transferInfo. It then lays out nested
 * views with WidgetBuilder to show the record, an owner-name field, a favorites button, and back
 * and send buttons wired to touch listener classes. confirmOwnerName reads the typed name and
 * either asks for confirmation or calls sendTransferRequest directly. sendTransferRequest checks
 * the name with validateOwnerName and, for setting levels 1 or 2, builds the packet and hands it
 * to ProgressDialogActivity for a result. A result code of 0 from that activity finishes this
 * screen, while addToFavorites stores the sheba and name through KeyValueDao.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.Intent;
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
import android.widget.TextView;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dao.KeyValueDao;
import com.aldaria.client.dao.PlaceholderDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ContactRecord;
import com.aldaria.client.dto.TableConfig;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.RegexInputFilter;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class PayaTaransferConfrimActivity extends BaseActivity {

	/**
	 * Record parsed from the PayaConfirm extra in onCreate. Every other method reads its fields,
	 * so it has to be set before any button or dialog callback runs.
	 */
	ContactRecord transferInfo;

	/**
	 * Back and send buttons. The field stays null until the end of onCreate, which is why onResume
	 * checks it before touching the send button.
	 */
	Button[] actionButton = null;

	/**
	 * Only addToFavorites uses it, setting its key to the record's note.
	 */
	TableConfig transferRecord;

	/**
	 * Opened in onCreate for the bank-name lookup and released there as soon as the name is shown.
	 */
	DatabaseAccess bankName;

	/**
	 * Loaded from assets in onCreate and reused for the text of the favorites dialog.
	 */
	Typeface font;

	/**
	 * Holds a single edit text, the owner name. confirmOwnerName and addToFavorites read it at the
	 * moment they run, not at creation.
	 */
	EditText[] ownerName;

	/**
	 * Each of the three listeners receives this activity. They are attached to the back, send and
	 * favorites buttons near the end of onCreate.
	 */
	private View.OnTouchListener buttonBackListener = new PayaTaransferConfrimBackTouchListener(
			this);

	private View.OnTouchListener buttonSendListener = new PayaTaransferConfrimSendTouchListener(
			this);

	private View.OnTouchListener favoritesButton = new PayaTaransferConfrimFavoriteTouchListener(
			this);

	/**
	 * Builds the request packet and starts ProgressDialogActivity with it. header carries the
	 * amount string that confirmOwnerName passes, and detail carries the typed owner name. Nothing
	 * is sent if the name check fails or if AppSettings.getLevel() is neither 1 nor 2.
	 */
	final void sendTransferRequest(String header, String detail) {
		// The name is checked after encoding to letter codes, decoding and trimming, so a name
		// whose letters have no code is rejected like an empty one.
		String ownerNames = ClientUtils.latinToPersian(
				ClientUtils.encodeToCodes(detail.toUpperCase())).trim();

		// A failed check has already opened MessageActivity with the error, so the method just
		// stops.
		if (!validateOwnerName(ownerNames))
			return;

		// Level 2 sends the shorter packet without the 24-character note and the 18-character
		// trailer; level 1 adds both. Any other level returns silently, with no message.
		byte productType = AppSettings.getLevel();
		if (productType == 2 || productType == 1) {
			byte lamp = transferInfo.getLevel();
			String sourceNumber;
			sourceNumber = transferInfo.getTitle();

			String TransferNum = AppSettings.getHost();
			String bkcode = transferInfo.getNote();
			String Detail = detail;
			// The name goes into the packet in the same encoded form that was validated above,
			// before it is padded to 15 characters.
			Detail = ClientUtils.encodeToCodes(Detail.toUpperCase());
			String fIreg = transferInfo.getDetail();
			String Header = transferInfo.getFooter();
			transferInfo.getRemark();
			byte[] encodedPaya;
			byte[] temp;
			// Both branches start from the same short packet, built under command 72 from the host
			// in settings, the record level and the record title.
			byte command = (byte) 72;

			temp = SmsPacketBuilder.buildShortPacket(command, TransferNum,
					lamp, sourceNumber);

			int sizeOfMassege;
			// Example: with a 20-byte short packet and an 8-character detail, the array is
			// 20+15+1+8+6+1 = 51 bytes. The name fills 20..34, the length byte sits at 35, the
			// detail at 36..43 and the footer at 44..49, and byte 50 is left at zero.
			if (productType == 2) {
				// header, 15-byte owner name, length-prefixed amount, 6-byte field and one spare byte
				sizeOfMassege = temp.length + 15 + 1 + fIreg.length() + 6 + 1;
				encodedPaya = new byte[sizeOfMassege];

				System.arraycopy(temp, 0, encodedPaya, 0, temp.length);
				int ebb = temp.length;

				// Exactly 15 bytes are copied, so getBytes of the padded name must give at least
				// 15 bytes. Any bytes beyond the first 15 are not copied.
				String sbkcode = ClientUtils.padTo15(Detail, "0");
				byte[] sIbanno = sbkcode.getBytes();
				System.arraycopy(sIbanno, 0, encodedPaya, ebb, 15);
				ebb += 15;

				// The length prefix is written just before the detail bytes, so the
				// variable-length detail has a known end inside the packet.
				encodedPaya[ebb] = (byte) fIreg.length();

				ebb++;
				fIreg.length();
				byte[] aaa = ClientUtils.toByteArray(fIreg);
				System.arraycopy(aaa, 0, encodedPaya, ebb, fIreg.length());
				ebb += fIreg.length();

				// The footer is zero-padded to 6 characters, and exactly 6 bytes are copied into
				// the slot right after the detail.
				Header = ClientUtils.padWithZeros(Header, 6);
				byte[] money = ClientUtils.toByteArray(Header);

				System.arraycopy(money, 0, encodedPaya, ebb, 6);
				// The packet and a fixed message string travel to ProgressDialogActivity. On
				// return only the result code is checked, in onActivityResult.
				Bundle bundle = new Bundle();
				bundle.putByteArray("smsMessage", encodedPaya);
				String mess = " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f";
				bundle.putString("message", mess);
				Intent intent = new Intent(this, ProgressDialogActivity.class);
				intent.putExtras(bundle);

				startActivityForResult(intent, 0);
			} else {

				// 24-byte sheba, 15-byte owner name, length-prefixed amount, 6-byte field and 18-byte trailer
				sizeOfMassege = 24 + 15 + 1 + fIreg.length() + 6 + 18;
				// Unlike level 2, the short packet length is added here rather than inside
				// sizeOfMassege. With a 20-byte short packet and an 8-character detail, the array
				// is 20+24+15+1+8+6+18 = 92 bytes, every one of them written.
				encodedPaya = new byte[temp.length + sizeOfMassege];

				System.arraycopy(temp, 0, encodedPaya, 0, temp.length);

				int ebb = temp.length;

				String sbkcode = bkcode;
				// The record's note is zero-padded to 24 characters and placed straight after the
				// short packet, ahead of the name.
				sbkcode = ClientUtils.padWithZeros(sbkcode, 24);
				byte[] sIbanno = ClientUtils.toByteArray(sbkcode);
				System.arraycopy(sIbanno, 0, encodedPaya, ebb, 24);
				ebb += 24;

				sbkcode = ClientUtils.padTo15(Detail, "0");

				sIbanno = sbkcode.getBytes();
				System.arraycopy(sIbanno, 0, encodedPaya, ebb, 15);
				ebb += 15;

				encodedPaya[ebb] = (byte) fIreg.length();
				ebb++;

				fIreg.length();
				byte[] aaa = ClientUtils.toByteArray(fIreg);
				System.arraycopy(aaa, 0, encodedPaya, ebb, fIreg.length());
				ebb += fIreg.length();

				Header = ClientUtils.padWithZeros(Header, 6);
				byte[] money = ClientUtils.toByteArray(Header);

				System.arraycopy(money, 0, encodedPaya, ebb, 6);

				ebb = ebb + 6;

				// The header argument (the amount string, possibly empty) is zero-padded to 18
				// characters and closes the packet.
				String desCardNum = ClientUtils.padWithZeros(header, 18);
				byte[] desCard = ClientUtils.toByteArray(desCardNum);
				System.arraycopy(desCard, 0, encodedPaya, ebb, 18);

				Bundle bundle = new Bundle();
				bundle.putByteArray("smsMessage", encodedPaya);

				String mess = " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f";
				bundle.putString("message", mess);

				Intent intent = new Intent(this, ProgressDialogActivity.class);
				intent.putExtras(bundle);

				startActivityForResult(intent, 0);

			}

		}

	}

	/**
	 * Takes the amount from the record status, treating null and "0" as empty. When the name field
	 * is blank it calls sendTransferRequest at once, so validation shows the missing-name message
	 * instead of an empty confirmation dialog.
	 */
	void confirmOwnerName() {
		String amount;
		if (transferInfo.getStatus() != null
				&& !transferInfo.getStatus().equals("0")) {
			amount = transferInfo.getStatus();
		} else {
			amount = "";
		}
		String name = ownerName[0].getText().toString().trim();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("\u0622\u06cc\u0627 \u0646\u0627\u0645 \u0635\u0627\u062d\u0628 \u0634\u0628\u0627 \u0645\u0648\u0631\u062f \u062a\u0627\u06cc\u06cc\u062f \u0645\u06cc\u0628\u0627\u0634\u062f\u061f");
		// The dialog body shows the name exactly as typed, while the confirm listener receives the
		// trimmed name.
		TextView view = new TextView(this);
		view.setText(ownerName[0].getText().toString());
		builder.setView(view);
		// The dismiss listener gets the builder. The confirm listener gets the amount and trimmed
		// name it needs for the send.
		builder.setNegativeButton("\u062e\u06cc\u0631",
				new PayaTaransferConfrimDismissDialogListener(this, builder));
		builder.setPositiveButton("\u0628\u0644\u0647",
				new PayaTaransferConfrimConfirmDialogListener(this, amount, name));
		// ask for confirmation only when a name has been entered
		if (!String.valueOf(ownerName[0].getText()).trim().equals("")) {
			builder.show();
		} else {
			sendTransferRequest(amount, name);
		}
	}

	/**
	 * Returns false and opens MessageActivity with archiveID -1 when the checked name is empty;
	 * returns true otherwise.
	 */
	boolean validateOwnerName(String ownerNames) {

		// The intent and bundle are prepared up front but started only when the check fails, with
		// archiveID -1 travelling alongside the message.
		Intent messageIntent = new Intent(this, MessageActivity.class);

		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		boolean result = true;
		// The caller passes an already trimmed string, so input made only of spaces counts as
		// empty here. A null argument throws NullPointerException on the length call.
		if (ownerNames.length() <= 0 || ownerNames.equals("")) {
			result = false;
			// The text is shaped by PersianTextShaper before it goes into the bundle for
			// MessageActivity.
			bundle
					.putString(
							"message",
							PersianTextShaper
									.shapeText("\u0648\u0631\u0648\u062f \u0646\u0627\u0645 \u0635\u0627\u062d\u0628 \u0634\u0628\u0627\u06cc \u0645\u0642\u0635\u062f \u0627\u0644\u0632\u0627\u0645\u06cc \u0645\u06cc\u0628\u0627\u0634\u062f"));
		}
		if (result == false) {
			messageIntent.putExtras(bundle);
			startActivity(messageIntent);
		}

		return result;

	}

	/**
	 * Tries to store the current note and the typed name as a favorite and reports the outcome in
	 * a dialog. Exceptions are only printed, and the DAO, once opened, is closed in the finally
	 * block whatever happens.
	 */
	void addToFavorites() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		KeyValueDao favoritesDao = null;
		try {
			favoritesDao = new KeyValueDao(this);
			String message;
			// at most five favorite shebas may be stored
			if (favoritesDao.size() < 5) {
				// The key is set whenever there is room, including when the name turns out to be
				// empty and nothing is matched.
				transferRecord.setKey(transferInfo.getNote());
				// An empty name only changes the message text; no title or icon is set for that
				// case.
				if (ownerName[0].getText().toString().trim().length() == 0) {
					message = "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f";
				} else {
					// matchEntry returning false is shown as a duplicate-sheba message.
					if (!favoritesDao.matchEntry(ownerName[0].getText().toString(),
							transferInfo.getNote())) {
						message = "\u0634\u0645\u0627\u0631\u0647 \u0634\u0628\u0627 \u062a\u06a9\u0631\u0627\u0631\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f";
						builder.setTitle(" ").setIcon(R.drawable.removeicon);
					} else {
						message = "\u0634\u0628\u0627\u06cc \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a";
						builder.setTitle(" ").setIcon(R.drawable.checkicon);
					}
				}
			} else {
				message = "\u0628\u06cc\u0634 \u0627\u0632 \u067e\u0646\u062c \u0634\u0628\u0627 \u0646\u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f";
				builder.setTitle(" ").setIcon(R.drawable.removeicon);
			}
			// Every outcome shares the same dialog: centred text in the loaded font, an OK button
			// whose listener receives the builder, and dismissal by a touch outside.
			TextView view = new TextView(this);
			view.setGravity(Gravity.CENTER);
			view.setTypeface(font);
			view.setText(PersianTextShaper.shapeText(message));
			builder.setView(view);
			builder.setPositiveButton("OK",
					new PayaTaransferConfrimBuilderDialogListener(this, builder));
			AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (favoritesDao != null)
				favoritesDao.close();
		}
	}

	/**
	 * A result code of 0, the value of Activity.RESULT_CANCELED, closes this screen whatever the
	 * request code. ProgressDialogActivity is the only activity started for a result here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 0)
			finish();

	}

	/**
	 * Builds the screen in layers. Each section makes a WidgetBuilder on canvas[0] to add a
	 * container, then a second builder on that container to add the views. The extra string is
	 * parsed between the title section and the rest, because later views show its fields.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Opened here and released right after the bank-name lookup further down.
		bankName = new DatabaseAccess(this, false);
		transferRecord = new TableConfig();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		String mess = "\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0627\u064a\u0647 \u0634\u062f\u0647 \u0648 \u062f\u0627\u0631\u0627 \u0628\u0648\u062f\u0646 \u0646\u0627\u0645 \u0635\u0627\u062d\u0628 \u0634\u0628\u0627 \u0622\u0646 \u0631\u0627 \u062a\u0627\u064a\u064a\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f \u0648 \u062f\u0631 \u0635\u0648\u0631\u062a \u062e\u0627\u0644\u06cc \u0628\u0648\u062f\u0646 \u0641\u06cc\u0644\u062f \u0646\u0627\u0645 \u0635\u0627\u062d\u0628 \u0634\u0628\u0627\u060c \u0628\u0639\u062f \u0627\u0632 \u0648\u0627\u0631\u062f \u0646\u0645\u0648\u062f\u0646 \u0646\u0627\u0645\u060c \u0648 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0628\u0627 \u062f\u0631\u064a\u0627\u0641\u062a \u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u0622\u0646 \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0646\u0645\u0627\u064a\u064a\u062f.";
		this.setHelpMessage(mess);

		WidgetBuilder creator = new WidgetBuilder(layoutMain);

		// Loaded before any view that uses it and kept in the field for addToFavorites.
		font = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		// The root canvas carries the back_paya_confrim background, and every later section is
		// added inside canvas[0].
		Drawable drawables3 = getResources().getDrawable(
				R.drawable.back_paya_confrim);
		Drawable[] drawables4 = new Drawable[] { drawables3 };
		Size canvasSize = ClientUtils.scaleSize(Sizes.SIZE_192, dm);

		int canavsY = ClientUtils.scaleHeight(-56, dm);

		LinearLayout[] canvas = creator.addLayouts(drawables4, this,
				canvasSize, canavsY, dm);


		creator = new WidgetBuilder(canvas[0]);
		canvasSize = ClientUtils.scaleSize(
				new Size(230, 74),
				dm);
		drawables3 = null;
		drawables4 = new Drawable[] { drawables3 };
		LinearLayout[] titleLayout = creator.addLayoutsPadded(drawables4,
				this,
				canvasSize,
				0, 
				ClientUtils.scaleHeight(19, dm), 0);
		creator = new WidgetBuilder(titleLayout[0]);
		drawables3 = null;

		Drawable drawables2 = null;
		Drawable[] drawables20 = new Drawable[] { drawables2, drawables3 };

		int m = ClientUtils.scaleToScreen(11, dm);

		Size[] sizes = new Size[2];
		for (int i = 0; i < 3; i++) {
			sizes[0] = ClientUtils.scaleSize(new Size(142, 35), dm);
			sizes[1] = ClientUtils.scaleSize(new Size(60, 35), dm);
		}

		int[] textSize = new int[] {ClientUtils.scaleToScreen(-5, dm),
				ClientUtils.scaleToScreen(-10, dm), };
		TextView txtPasText[] = creator.addTextViewsArrayB(drawables20, this, sizes,
				m, ClientUtils.scaleHeight(6, dm),
				textSize, AppSettings.getScale());
		
		// The whole record arrives as one string, and the parsing below reads it by fixed
		// character positions.
		Bundle extras = getIntent().getExtras();

		String Paya = "";
		if (extras != null) {
			Paya = extras.getString("PayaConfirm");
		} else {
			Paya = "";
		}
		byte kind;
		byte level;
		String title;
		String note;
		String detail;
		String header;
		String footer;
		String status;
		String remark;

		new PlaceholderDao(this);

		ContactRecord rec = new ContactRecord();

		// If the second character is not 0 and the first is not 5, the first two characters form
		// one hex value: "A3" gives 0xA3, cast to byte as -93. Otherwise only the first character
		// is read, so "30" gives 3 and "51" gives 5. Either way, the level is read next from index
		// 2.
		if (!Paya.substring(1, 2).equals("0")
				&& !Paya.substring(0, 1).equals("5")) {
			kind = (byte) Integer.parseInt(Paya.substring(0, 2), 16);
		} else {
			kind = Byte.parseByte(Paya.substring(0, 1), 16);
		}
		rec.setKind(kind);

		// Positions, as start and length: level at 2 (one decimal digit), title at 3 for 10, note
		// at 13 for 24, and the detail length at 37. After those come the detail, a 6-character
		// footer, a 15-character remark and an optional status tail.
		level = Byte.parseByte(ClientUtils.substringRange(Paya, 2, 1));
		rec.setLevel(level);

		title = ClientUtils.substringRange(Paya, 3, 10);
		title = ClientUtils.normalizeDecimal(title);
		rec.setTitle(title);

		note = ClientUtils.substringRange(Paya, 13, 24);

		rec.setNote(note);

		// The detail length is a single hex digit, so the detail is at most 15 characters. With
		// "A" the detail spans 38..47 and the footer starts at 48.
		byte detLeng = Byte.parseByte(ClientUtils.substringRange(Paya, 37, 1), 16);

		detail = ClientUtils.substringRange(Paya, 38, detLeng);
		detail = ClientUtils.normalizeDecimal(detail);

		int offset = 38 + detLeng;
		rec.setDetail(detail);

		footer = ClientUtils.substringRange(Paya, offset, 6);

		offset += 6;

		rec.setFooter(footer);

		remark = Paya.substring(offset, offset + 15);
		// If latinToPersian leaves the 15-character remark unchanged, no owner name is taken from
		// the record and the user must type one.
		if (remark.equalsIgnoreCase(ClientUtils.latinToPersian(remark))) {
			header = "";
		} else
			header = ClientUtils.latinToPersian(ClientUtils.substringRange(Paya, offset, 15));

		// Continuing the example with detail length 10, the remark spanned 54..68, and any status
		// starts at 69.
		offset += 15;
		rec.setHeader(header);

		// Status is optional. When the string ends at the remark, status stays null, which later
		// code treats the same as "0".
		if (Paya.length() > offset) {
			status = ClientUtils.normalizeDecimal(Paya.substring(offset));

			rec.setStatus(status);
		}

		transferInfo = rec;

		// Filled only after parsing: cell 0 gets the shaped title, and cell 1 gets the name
		// getLoanTypeName returns for the level.
		txtPasText[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		txtPasText[0].setTypeface(font, Typeface.BOLD);
		txtPasText[0].setText(PersianTextShaper.shapeText(transferInfo
				.getTitle()));
		txtPasText[0].setGravity(Gravity.FILL);
		txtPasText[1].setTypeface(font, Typeface.BOLD);
		txtPasText[1].setGravity(Gravity.CENTER);
		txtPasText[1].setText(PersianTextShaper.shapeText(ClientUtils
				.getLoanTypeName(transferInfo.getLevel())));

		creator = new WidgetBuilder(canvas[0]);
		canvasSize = ClientUtils.scaleSize(new Size(210, 50),
				dm);
		drawables3 = null;
		drawables4 = new Drawable[] { drawables3 };
		canavsY = ClientUtils.scaleHeight(-45, dm);
		LinearLayout[] linearLayout = creator.addLayoutsVertical(drawables4, this,
				canvasSize, 0, canavsY, ClientUtils.scaleHeight(-8,
						dm));


		creator = new WidgetBuilder(linearLayout[0]);
		canvasSize = ClientUtils.scaleSize(new Size(162, 35), dm);

		drawables3 = null;
		drawables4 = new Drawable[] { drawables3 };
		m = ClientUtils.scaleToScreen(9, dm);
		canavsY = ClientUtils.scaleHeight(-3, dm);
		int horliz = ClientUtils.scaleHeight(-12, dm);

		TextView[] txtApi = creator.addTextViewsSpaced(drawables4, this, canvasSize, m,
				canavsY, horliz, ClientUtils.getFontSize(dm));
		txtApi[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		txtApi[0].setTypeface(font, Typeface.BOLD);
		txtApi[0].setGravity(Gravity.FILL);
		// The amount field stays blank for a missing or "0" status, the same rule confirmOwnerName
		// applies when it picks the amount to send.
		String mo = "";
		if (transferInfo.getStatus() == null
				|| transferInfo.getStatus().equals("0")) {
			mo = "";
		} else {
			mo = transferInfo.getStatus();
		}
		txtApi[0].setText(mo);

		creator = new WidgetBuilder(canvas[0]);
		canvasSize = ClientUtils.scaleSize(Sizes.SIZE_168, dm);
		drawables3 = null;
		drawables4 = new Drawable[] { drawables3 };
		canavsY = ClientUtils.scaleHeight(-7, dm);
		int canvasY = ClientUtils.scaleToScreen(2, dm);

		linearLayout = creator.addLayoutsPadded(drawables4, this, canvasSize, canvasY, canavsY, 0);
		creator = new WidgetBuilder(linearLayout[0]);

		Drawable drawables = null;
		Drawable drawables6 = null;
		Drawable drawables10 = null;
		Drawable drawables15 = null;

		drawables3 = drawables;
		drawables4 = new Drawable[] { drawables3, drawables6, drawables10,
				drawables15 };
		sizes = new Size[4];
		for (int i = 0; i < 4; i++) {
			sizes[i] = ClientUtils.scaleSize(new Size(45, 35), dm);
		}
		textSize = new int[] {ClientUtils.scaleHeight(-1, dm), ClientUtils.scaleHeight(-2, dm),
				ClientUtils.scaleHeight(-4, dm), ClientUtils.scaleHeight(-5, dm), };
		int spacing = ClientUtils.scaleHeight(-9, dm);

		TextView[] txtAcConfirmput = creator.addTextViewsArrayGravity(drawables4, this,
				sizes, spacing, textSize, ClientUtils.getFontSize(dm),
				Gravity.CENTER);

		txtAcConfirmput[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		txtAcConfirmput[0].setTypeface(font, Typeface.BOLD);

		txtAcConfirmput[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		txtAcConfirmput[1].setTypeface(font, Typeface.BOLD);

		txtAcConfirmput[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		txtAcConfirmput[2].setTypeface(font, Typeface.BOLD);

		txtAcConfirmput[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		txtAcConfirmput[3].setTypeface(font, Typeface.BOLD);

		// The 24-character note is shown across two rows: "IR" plus its first two characters, then
		// 4-character groups, ending with its last two characters at 22..24.
		txtAcConfirmput[0].setText("IR " + transferInfo.getNote().substring(0, 2));
		txtAcConfirmput[1].setText(transferInfo.getNote().substring(2, 6));
		txtAcConfirmput[2].setText(transferInfo.getNote().substring(6, 10));
		txtAcConfirmput[3].setText(transferInfo.getNote().substring(10, 14));

		creator = new WidgetBuilder(canvas[0]);
		canvasSize = ClientUtils.scaleSize(Sizes.SIZE_167, dm);

		canvasY = ClientUtils.scaleToScreen(28, dm);
		drawables3 = null;

		linearLayout = creator.addLayoutsPadded(new Drawable[] { drawables3 }, this, canvasSize,
				canvasY, ClientUtils.scaleHeight(0, dm), 0);

		creator = new WidgetBuilder(linearLayout[0]);
		drawables6 = null;
		drawables10 = null;
		drawables15 = null;

		drawables4 = new Drawable[] { drawables6, drawables10, drawables15 };
		textSize[0] = ClientUtils.scaleHeight(-3, dm);
		textSize[1] = ClientUtils.scaleHeight(-6, dm);
		textSize[2] = ClientUtils.scaleHeight(-7, dm);

		spacing = ClientUtils.scaleHeight(-9, dm);
		txtAcConfirmput = creator.addTextViewsArrayGravity(drawables4, this, sizes,
				spacing, textSize, AppSettings.getScale(),
				Gravity.CENTER);

		txtAcConfirmput[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		txtAcConfirmput[0].setTypeface(font, Typeface.BOLD);

		txtAcConfirmput[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		txtAcConfirmput[1].setTypeface(font, Typeface.BOLD);

		txtAcConfirmput[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		txtAcConfirmput[2].setTypeface(font, Typeface.BOLD);

		txtAcConfirmput[0].setText(transferInfo.getNote().substring(14, 18));
		txtAcConfirmput[1].setText(transferInfo.getNote().substring(18, 22));
		txtAcConfirmput[2].setText(transferInfo.getNote().substring(22, 24));
		txtAcConfirmput[2].setGravity(Gravity.CENTER);

		creator = new WidgetBuilder(canvas[0]);
		canvasSize = ClientUtils.scaleSize(new Size(210, 105),
				dm);
		drawables3 = null;
		linearLayout = creator.addLayoutsVertical(new Drawable[] { drawables3 }, this, canvasSize, 0, ClientUtils.scaleHeight(-5, dm),
				ClientUtils.scaleHeight(-8, dm));

		creator = new WidgetBuilder(linearLayout[0]);
		drawables6 = null;
		drawables10 = null;
		drawables15 = null;
		Drawable drawables16 = null;

		drawables4 = new Drawable[] { drawables6, drawables10, drawables15,
				drawables16 };
		textSize = new int[] {ClientUtils.scaleHeight(-1, dm), ClientUtils.scaleHeight(-10, dm),
				ClientUtils.scaleHeight(-14, dm), ClientUtils.scaleHeight(-13, dm), };
		sizes = new Size[4];
		for (int i = 0; i < 4; i++) {
			sizes[i] = ClientUtils.scaleSize(new Size(162, 35), dm);
		}
		sizes[1] = ClientUtils.scaleSize(new Size(175, 35), dm);
		sizes[0] = ClientUtils.scaleSize(new Size(142, 35), dm);

		m = ClientUtils.scaleToScreen(9, dm);
		canvasY = ClientUtils.scaleHeight(-4, dm);

		txtAcConfirmput = creator.addTextViewsArraySpaced(drawables4, this, sizes,
				m, canvasY, textSize, ClientUtils.getFontSize(dm));

		txtAcConfirmput[0].setTypeface(font, Typeface.BOLD);
		txtAcConfirmput[1].setTypeface(font, Typeface.BOLD);

		txtAcConfirmput[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		txtAcConfirmput[2].setTypeface(font, Typeface.BOLD);

		txtAcConfirmput[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		txtAcConfirmput[3].setTypeface(font, Typeface.BOLD);

		txtAcConfirmput[0].setGravity(Gravity.CENTER);

		// bank code is taken from the sheba digits
		if (bankName.getBcName(Integer.parseInt(transferInfo.getNote()
				.substring(2, 5))) == null) {
			// Characters 2..4 of the note are parsed as a decimal number for the lookup. A null
			// result shows a fixed fallback text; otherwise the lookup runs a second time and its
			// name is shaped for display.
			txtAcConfirmput[0].setText(PersianTextShaper.shapeText("\u0646\u0627\u0634\u0646\u0627\u062e\u062a\u0647"));
		} else {
			txtAcConfirmput[0].setText(PersianTextShaper.shapeText(bankName
					.getBcName(Integer.parseInt(transferInfo.getNote()
							.substring(2, 5)))));
		}
		// Released right after its only use in this method.
		bankName.release();

		txtAcConfirmput[2].setGravity(Gravity.FILL);

		// The footer is shown through formatDate and the detail through formatAmount. In the
		// packet the detail goes in the length-prefixed slot and the footer in the 6-byte slot.
		txtAcConfirmput[2].setText(ClientUtils.formatDate(transferInfo
				.getFooter()));
		txtAcConfirmput[3].setGravity(Gravity.FILL);

		txtAcConfirmput[3].setText(ClientUtils.formatAmount(transferInfo
				.getDetail()));

		creator = new WidgetBuilder(canvas[0]);
		canvasSize = ClientUtils.scaleSize(Sizes.SIZE_242, dm);
		canvasY = ClientUtils.scaleToScreen(168, dm);
		canavsY = ClientUtils.scaleHeight(-142, dm);

		linearLayout = creator.addLayoutsVertical(new Drawable[] { null }, this, canvasSize, canvasY,
				canavsY, 0);

		creator = new WidgetBuilder(linearLayout[0]);
		// Single favorites button, whose touch listener is tied to addToFavorites by its listener
		// class.
		drawables2 = getResources().getDrawable(R.drawable.addtofavorites_up);

		drawables20 = new Drawable[] { drawables2 };
		canvasSize = ClientUtils.scaleSize(Sizes.SIZE_204, dm);
		txtPasText = creator.addButtonRowPair(drawables20, this, canvasSize, 0, 0,
				0);

		txtPasText[0].setOnTouchListener(favoritesButton);

		creator = new WidgetBuilder(canvas[0]);
		drawables20 = new Drawable[] { null };
		sizes = new Size[1];
		for (int i = 0; i < 1; i++) {
			sizes[i] = ClientUtils.scaleSize(new Size(210, 35), dm);
		}
		m = ClientUtils.scaleToScreen(11, dm);
		canvasY = ClientUtils.scaleHeight(20,
				dm);
		horliz = ClientUtils.scaleHeight(-8, dm);
		linearLayout = creator.addLayoutsVertical(new Drawable[] { null }, this, sizes[0], 0, canvasY, horliz);

		creator = new WidgetBuilder(linearLayout[0]);
		drawables20 = new Drawable[] { null };
		sizes = new Size[1];
		for (int i = 0; i < 1; i++) {
			sizes[i] = ClientUtils.scaleSize(new Size(182, 35), dm);
		}
		m = ClientUtils.scaleToScreen(11, dm);
		canvasY = ClientUtils.scaleHeight(0, dm);
		horliz = ClientUtils.scaleHeight(-14, dm);

		ownerName = creator.addEditTexts(drawables20, this, sizes[0], m, canvasY, horliz,
				AppSettings.getScale());

		ownerName[0].setTypeface(font, Typeface.BOLD);
		ownerName[0].setGravity(Gravity.CENTER);
		// When the record gave no owner name, the field is left empty for typing, limited by a
		// regex filter (lower-case Latin letters, a range of Arabic-script code points,
		// whitespace) and a 25-character length filter. Otherwise it is prefilled with the
		// converted name, with no filters set.
		if (transferInfo.getHeader().equals("")) {
			RegexInputFilter filter = new RegexInputFilter(
					"[a-z]*[\\u0622-\\u06CC]*[\\s]*");
			InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(25);
			ownerName[0].setFilters(new InputFilter[] { filter, lengthFilter });
		} else {
			ownerName[0].setText(transferInfo.getHeader());
		}

		creator = new WidgetBuilder(canvas[0]);
		canvasSize = ClientUtils.scaleSize(Sizes.ACTION_BAR, dm);
		canvasY = ClientUtils.scaleToScreen(15, dm);
		drawables3 = null;
		drawables4 = new Drawable[] { drawables3 };
		canavsY = ClientUtils.scaleHeight(50,
				dm);

		linearLayout = creator.addLayoutsPadded(drawables4, this, canvasSize, canvasY, canavsY, 0);

		creator = new WidgetBuilder(linearLayout[0]);

		drawables = getResources().getDrawable(R.drawable.button_back_up);
		drawables6 = getResources().getDrawable(R.drawable.button_send_up);

		drawables4 = new Drawable[] { drawables, drawables6 };
		canvasSize = ClientUtils.scaleSize(Sizes.ACTION_BUTTON, dm);
		m = ClientUtils.scaleToScreen(9, dm);
		canvasY = 0;
		horliz = ClientUtils.scaleToScreen(10, dm);

		actionButton = creator.addButtonRowPair(drawables4, this, canvasSize,
				m, canvasY, horliz);

		// Index 0 is back and index 1 is send, matching the drawable order above. onResume relies
		// on index 1 being the send button.
		actionButton[0].setOnTouchListener(buttonBackListener);
		actionButton[1].setOnTouchListener(buttonSendListener);

	}

	/**
	 * Re-enables the send button each time the activity returns to the foreground. The null and
	 * length checks keep it from touching buttons that were never created.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (actionButton != null && actionButton.length > 1)
			actionButton[1].setEnabled(true);

	}

}

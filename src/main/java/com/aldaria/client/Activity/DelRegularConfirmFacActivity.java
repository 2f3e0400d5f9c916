/*
 * Builds a screen for choosing or entering a regular repayment number to cancel, and sends that
 * cancel request as a byte payload. onCreate parses the "facilityConfirmRD" intent extra into a
 * ChoiceField and lays out every widget through WidgetBuilder, with sizes scaled to the display
 * metrics. It shows the title, up to three date/option rows, one radio button per counted item, a
 * numeric field, and back and send buttons. sendCancelRequest reads the parsed ChoiceField and the
 * field text to build the payload, then hands it to ProgressDialogActivity for a result. A
 * cancelled result closes this screen, and onResume turns the send button back on.
 */
package com.aldaria.client.Activity;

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
import android.widget.RadioButton;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.dao.TransferParserDAO;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ChoiceField;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class DelRegularConfirmFacActivity extends BaseActivity {
	/**
	 * Counts the date/option rows filled so far. Each of the three row blocks in onCreate fills a
	 * row only while this is below the parsed label count, so at most three rows are filled. For
	 * example, a count of "2" fills the first two rows and skips the third.
	 */
	private int shownCount = 0;
	/**
	 * Set once in onCreate from the parsed intent extra; sendCancelRequest reads its title,
	 * status, kind and name.
	 */
	ChoiceField facility;
	/**
	 * Only inputs[0] is used: the numeric field whose text becomes the 10-byte number in the
	 * payload.
	 */
	EditText[] inputs;
	Typeface typeface;
	private float scale = 0;
	/**
	 * Holds one radio button per parsed count, each given a click listener that carries its index.
	 */
	RadioButton[] options;
	/**
	 * Reassigned to each row's pair of text views in turn and cleared once the rows are built.
	 */
	private TextView labels[] = null;
	Button buttons[] = null;
	/**
	 * Holds the option text shown in each row, with the index matching the row; slots for rows
	 * that are not shown stay null.
	 */
	String[] savedTexts = new String[3];

	/**
	 * These initializers run when the activity is constructed, before onCreate, so each listener
	 * gets this activity before any widget exists.
	 */
	private View.OnTouchListener backTouchListener = new DelRegularConfirmFacBackTouchListener(
			DelRegularConfirmFacActivity.this);
	private View.OnTouchListener sendTouchListener = new DelRegularConfirmFacSendTouchListener(
			DelRegularConfirmFacActivity.this);

	// Validates the entered number and sends the cancel request as an SMS payload:
	// header, then the 18-byte title, then the 10-byte entered number.
	void sendCancelRequest() {
		// A null title is replaced with an empty string before padding, so the padding never
		// receives null.
		String title = facility.getTitle();
		// Trimming makes a field holding only spaces count as empty.
		String number = inputs[0].getText().toString().trim();
		Intent intent = new Intent(this, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		boolean valid = true;
		// On empty input a message screen is opened and nothing is sent.
		if (number.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("جهت لغو، یک بازپرداخت منظم را انتخاب و یا وارد نمایید"));
			intent.putExtras(bundle);
			startActivity(intent);
			valid = false;
		}
		if (valid) {
			if (title == null) {
				title = "";
			}
			byte[] smsMessage;
			// A payload is built only when the status equals 59; any other status leaves
			// smsMessage null, so nothing is started and no message is shown.
			if (facility.getStatus() == 59) {
				byte subCommand = facility.getKind();
				String reference = facility.getName();
				byte[] header = SmsPacketBuilder.buildShortPacket((byte) 60, AppSettings.getHost(), subCommand,
						reference);
				// The payload is the header followed by 18 title bytes and 10 number bytes; for
				// example, a 12-byte header gives a 40-byte payload.
				smsMessage = new byte[header.length + 18 + 10];
				System.arraycopy(header, 0, smsMessage, 0, header.length);
				int offset = header.length;
				// Exactly 18 bytes are copied, so toByteArray of the padded title must yield at least
				// 18 bytes or arraycopy throws. A multi-byte title encoding can yield more, and
				// the extra bytes are dropped.
				System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(title, 18)), 0, smsMessage, offset, 18);
				// The field is capped at 10 characters, so after padding toByteArray must yield at
				// least 10 bytes; any extra bytes are dropped like those of the title.
				System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(number, 10)), 0, smsMessage,
						offset + 18, 10);
			} else {
				smsMessage = null;
			}
			if (smsMessage != null) {
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message",
						" لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
				Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// onActivityResult does not check this request code; it acts on the result code
				// alone.
				startActivityForResult(progressIntent, 0);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a cancelled result closes this screen; any other result leaves it open, so the user
		// can choose or enter another number.
		if (resultCode == RESULT_CANCELED){
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These metrics feed every ClientUtils scaling call below, so all sizes and offsets follow
		// the current display.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		this.setHelpMessage("در این فرم جزییات اطلاعات بازپرداخت منظمی که وارد نموده اید، را مشاهده می کنید، یکی از شماره های بازپرداخت منظم را انتخاب و یا شماره بازپرداخت منظم مورد نظر خود را وارد نمایید."
				+ " با فشردن دکمه ی تایید و با دریافت رسید لغو بازپرداخت منظم اقساط، از صحت انجام عملیات لغو آن اطمینان حاصل نمایید. با انتخاب گزینه سه گردش میتوانید از صحت انجام عملیات، اطمینان حاصل فرمایید (در صورت انجام عملیات، کارمزد کم شده است)");
		// A single null drawable is passed to addRadioButtons.
		Drawable[] radioDrawables = new Drawable[1];
		// Background
		LinearLayout[] layoutsBG = new WidgetBuilder(layoutMain)
				.addLayouts(
						new Drawable[] { getResources().getDrawable(
								R.drawable.delregularfacilities_confirm) },
						this, ClientUtils.scaleSize(Sizes.SIZE_27, metrics), ClientUtils.scaleHeight(-60, metrics),
						metrics);

		WidgetBuilder builderBG = new WidgetBuilder(layoutsBG[0]);

		Size FormSize = ClientUtils.scaleSize(Sizes.SIZE_33, metrics);

		typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		LinearLayout[] linksTitle = builderBG.addLayoutsVertical(
				new Drawable[1], this,
				ClientUtils.scaleSize(new Size(170, 40), metrics), 0,
				ClientUtils.scaleHeight(30, metrics), 0);

		WidgetBuilder LinkBuler = new WidgetBuilder(linksTitle[0]);

		labels = LinkBuler.addTextViewsGrid(new Drawable[1], this,
				ClientUtils.scaleSizeWithClamp(new Size(150, 35), metrics),
				ClientUtils.scaleToScreen(8, metrics), ClientUtils.scaleHeight(-6, metrics), 
				ClientUtils.scaleHeight(-15, metrics),
				AppSettings.getScale());

		// Without extras the string stays empty and is still passed to parseTransfer.
		Bundle extras = getIntent().getExtras();
		String facilityString = "";
		if (extras != null) {
			facilityString = extras.getString("facilityConfirmRD");
		}

		new TransferParserDAO(this);
		facility = TransferParserDAO.parseTransfer(facilityString);
		// The label is parsed with Integer.parseInt at each use, so a non-numeric label throws
		// NumberFormatException and stops onCreate.
		String count = facility.getLabel();

		// Here labels[0] is the title label from the first grid; it is replaced once the row
		// blocks run.
		labels[0].setTypeface(typeface, Typeface.BOLD); // 1 is value of
														// BOLD
		labels[0].setGravity(Gravity.FILL);
		labels[0].setText(facility.getTitle());

		inputs = LinkBuler
				.addEditTexts(
						new Drawable[1],
						this,
						ClientUtils.scaleSize(Sizes.SIZE_15, metrics),
						ClientUtils.scaleToScreen(2, metrics),
						ClientUtils.scaleHeight(-10, metrics), ClientUtils.scaleHeight(0, metrics),
						AppSettings.getScale());

		InputFilter[] filterArray = new InputFilter[1];
		// The 10-character limit matches the 10 bytes the number takes in the payload.
		filterArray[0] = new InputFilter.LengthFilter(10);
		inputs[0].setFilters(filterArray);
		inputs[0].setGravity(Gravity.FILL);
		inputs[0].setTypeface(typeface, Typeface.BOLD);
		inputs[0].setFocusableInTouchMode(true);
		inputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);

		WidgetBuilder labelsBuilder = new WidgetBuilder(layoutsBG[0]);

		Size textLabelSize = ClientUtils.scaleSize(Sizes.SIZE_20, metrics);
		Size smallerTextLabelSize = ClientUtils.scaleSize(Sizes.SIZE_52, metrics);

		LinearLayout[] links1 = new WidgetBuilder(layoutsBG[0]).addLayoutsPadded(
				new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.FIRST_ROW, metrics),
				ClientUtils.scaleToScreen(16, metrics),
				ClientUtils.scaleHeight(25, metrics), 0);

		int textAlign[] = new int[2];

		WidgetBuilder labelsBuilder1 = new WidgetBuilder(links1[0]);

		Size Sizes1[] = new Size[2];
		// The first row is filled only when the count is at least 1; it shows values[0] formatted
		// with slashes beside options[0].
		if (shownCount < Integer.parseInt(count)) {
			shownCount++;
			for (int i = 0; i < 2; i++) {
				Sizes1[i] = ClientUtils.scaleSize(Sizes.SIZE_254, metrics);
			}
			textAlign[0] = ClientUtils.scaleHeight(0, metrics);
			textAlign[1] = ClientUtils.scaleHeight(-12, metrics);

			// labels now points at this row's date and option views, not the title grid.
			labels = labelsBuilder1.addTextViewsArrayGravity(
					new Drawable[2],
					this,
					Sizes1,
					ClientUtils.scaleHeight(5, metrics),
					textAlign,
					AppSettings.getScale(), 7);

			labels[0].setTypeface(typeface, Typeface.BOLD); // 1 is value of
															// BOLD
			labels[0].setGravity(Gravity.FILL);
			labels[0].setText(ClientUtils.formatDateSlash(facility.getValues()[0]));

			labels[1].setGravity(Gravity.FILL);
			labels[1].setTypeface(typeface, Typeface.BOLD);
			labels[1].setText(facility.getOptions()[0]);

			savedTexts[0] = labels[1].getText().toString();
		}

		WidgetBuilder labelsBuilder2 = new WidgetBuilder(layoutsBG[0]);

		textLabelSize = ClientUtils.scaleSize(Sizes.SIZE_20, metrics);
		smallerTextLabelSize = ClientUtils.scaleSize(Sizes.SIZE_52, metrics);

		LinearLayout[] links2 = new WidgetBuilder(layoutsBG[0]).addLayoutsPadded(
				new Drawable[1], this, ClientUtils.scaleSize(new Size(150, 38),
						metrics), ClientUtils.scaleToScreen(15, metrics), 0, 0);

		int textAlign2[] = new int[2];

		WidgetBuilder labelsBuilder3 = new WidgetBuilder(links2[0]);

		Size Sizes2[] = new Size[2];
		// The second row is filled only when the count is at least 2, using values[1] and
		// options[1].
		if (shownCount < Integer.parseInt(count)) {
			shownCount++;
			for (int i = 0; i < 2; i++) {
				Sizes2[i] = ClientUtils.scaleSize(new Size(100, 35), metrics);
			}
			textAlign2[0] = ClientUtils.scaleHeight(0, metrics);
			textAlign2[1] = ClientUtils.scaleHeight(-12, metrics);

			labels = labelsBuilder3.addTextViewsArrayGravity(
					new Drawable[2],
					this,
					Sizes2,
					ClientUtils.scaleHeight(-9, metrics),
					textAlign2, AppSettings.getScale(), 7);

			labels[0].setTypeface(typeface, Typeface.BOLD); // 1 is value of
															// BOLD
			labels[0].setGravity(Gravity.FILL);
			labels[0].setText(ClientUtils.formatDateSlash(facility.getValues()[1]));

			labels[1].setGravity(Gravity.FILL);
			labels[1].setTypeface(typeface, Typeface.BOLD);
			labels[1].setText(facility.getOptions()[1]);

			savedTexts[1] = labels[1].getText().toString();
		}

		WidgetBuilder labelsBuilder4 = new WidgetBuilder(layoutsBG[0]);

		textLabelSize = ClientUtils.scaleSize(Sizes.SIZE_20, metrics);
		smallerTextLabelSize = ClientUtils.scaleSize(Sizes.SIZE_52, metrics);

		LinearLayout[] links3 = new WidgetBuilder(layoutsBG[0]).addLayoutsPadded(
				new Drawable[1], this, ClientUtils.scaleSize(new Size(150, 38),
						metrics), ClientUtils.scaleToScreen(15, metrics),
				ClientUtils.scaleHeight(-18, metrics), 0);

		int textAlign3[] = new int[2];

		WidgetBuilder labelsBuilder5 = new WidgetBuilder(links3[0]);

		Size Sizes3[] = new Size[2];
		// The third row is filled only when the count is at least 3; a larger count still fills
		// only these three rows.
		if (shownCount < Integer.parseInt(count)) {
			shownCount++;
			for (int i = 0; i < 2; i++) {
				Sizes3[i] = ClientUtils.scaleSize(new Size(100, 35), metrics);
			}
			textAlign3[0] = ClientUtils.scaleHeight(0, metrics);
			textAlign3[1] = ClientUtils.scaleHeight(-12, metrics);

			labels = labelsBuilder5.addTextViewsArrayGravity(
					new Drawable[2],
					this,
					Sizes3,
					ClientUtils.scaleHeight(-5, metrics),
					textAlign3, AppSettings.getScale(), 7);

			labels[0].setTypeface(typeface, Typeface.BOLD); // 1 is value of
															// BOLD
			labels[0].setGravity(Gravity.FILL);
			labels[0].setText(ClientUtils.formatDateSlash(facility.getValues()[2]));

			labels[1].setGravity(Gravity.FILL);
			labels[1].setTypeface(typeface, Typeface.BOLD);
			labels[1].setText(facility.getOptions()[2]);

			savedTexts[2] = labels[1].getText().toString();
		}

		// RadioButton
		WidgetBuilder DandBuilder = new WidgetBuilder(layoutsBG[0]);

		FormSize = ClientUtils.scaleSize(Sizes.SIZE_33, metrics);

		typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		LinearLayout[] buttonL = DandBuilder.addLayoutsVertical(
				new Drawable[1], this,
				ClientUtils.scaleSize(new Size(25, 70), metrics),
				ClientUtils.scaleToScreen(188, metrics),
				ClientUtils.scaleHeight(-82, metrics),
				ClientUtils.scaleToScreen(10, metrics));

		WidgetBuilder LinkBuder = new WidgetBuilder(buttonL[0]);

		Size optionSize = ClientUtils.scaleSize(new Size(25, 22), metrics);

		int textAlign4 = ClientUtils.scaleHeight(4, metrics);

		// The number of radio buttons comes from the count itself, not from how many rows were
		// filled, so a count above three gives more buttons than rows.
		options = LinkBuder.addRadioButtons(
				radioDrawables,
				this,
				optionSize,
				ClientUtils.scaleToScreen(1, metrics),
				ClientUtils.scaleToScreen(0, metrics),
				ClientUtils.scaleHeight(20, metrics),
				Integer.parseInt(count) );
		
		// Each listener receives its loop index, which matches the row and savedTexts slot of the
		// same position.
		for (int i=0; i<Integer.parseInt(count); i++){
			options[i].setOnClickListener(new DelRegularConfirmFacItemClickListener(DelRegularConfirmFacActivity.this, i));
		}
		// The row views stay on screen; only this field's reference to them is cleared.
		labels = null;
		// AddButtons for the "Return" and "Send"
		WidgetBuilder buttonBuilder = new WidgetBuilder(layoutsBG[0]);

		Size buttonSize = ClientUtils.scaleSize(Sizes.BUTTON, metrics);
		int buttonHeight;
		// In portrait the already scaled height is kept, while in landscape it is scaled again by
		// height.
		if (metrics.heightPixels>metrics.widthPixels){
			buttonHeight = buttonSize.height;
		}else{
			buttonHeight = ClientUtils.scaleHeight(buttonSize.height, metrics);
		}

		Size buttonSpacing = ClientUtils.scaleSize(Sizes.SIZE_52, metrics);

		WidgetBuilder buttonRowBuilder = new WidgetBuilder(layoutsBG[0]);
		Size buttonRowSize = ClientUtils.scaleSize(new Size(216, 40), metrics);
		int buttonRowHeight;
		if (metrics.heightPixels>metrics.widthPixels){
			buttonRowHeight = buttonRowSize.height;
		}else{
			buttonRowHeight = ClientUtils.scaleHeight(buttonRowSize.height, metrics);
		}

		// This padded row is the container that receives the back and send buttons.
		LinearLayout[] buttonLayouts = buttonRowBuilder
				.addLayoutsPadded(new Drawable[1], this,
						buttonRowSize,
						ClientUtils.scaleToScreen(15, metrics),
						ClientUtils.scaleToScreen(3, metrics), 0);

		// The drawable order fixes the indexes: buttons[0] gets the back image and buttons[1] the
		// send image.
		buttons = new WidgetBuilder(buttonLayouts[0])
				.addButtonRowPair(
						new Drawable[] {
								getResources()
										.getDrawable(R.drawable.button_back_up),
								getResources().getDrawable(
										R.drawable.button_send_up) }, this,
						ClientUtils.scaleSize(Sizes.SIZE_24, metrics),
						ClientUtils.scaleToScreen(9, metrics),
						ClientUtils.scaleHeight(10, metrics), ClientUtils.scaleToScreen(10, metrics));
		// The touch listeners were created with this activity when it was constructed, so they can
		// reach its fields and sendCancelRequest.
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Enables the send button on every resume, so a disabled state does not last after
		// returning from another screen; the guard skips this when the buttons were not built.
		if (buttons != null && buttons.length > 1) {
			buttons[1].setEnabled(true);
		}
	}

}

/*
 * Shows the fields of one parsed record and can pack those same fields into a binary request for a
 * progress dialog activity to send. onCreate parses the string from the launching intent's extras
 * into paymentInfo, fills eight labels from it in a fixed order, and attaches the back and send
 * touch listeners to a two-button row. sendDeleteChargeRequest reads paymentInfo, so it needs
 * onCreate to have run first. It starts ProgressDialogActivity with request code 0, and
 * onActivityResult closes this screen when that child returns result code 0.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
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
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dao.ContractRecordDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.InvoiceRecord;
import com.aldaria.client.dto.TableConfig;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class BankPaymentDelChargeConfirmSecondActivity extends BaseActivity {

	/**
	 * Assigned in onCreate; sendDeleteChargeRequest dereferences it with no null check.
	 */
	InvoiceRecord paymentInfo;
	/**
	 * Stays null until the end of onCreate; onResume checks for that before touching index 1.
	 */
	Button[] buttons = null;
	TableConfig request;
	
	private Typeface typeface;
	DatabaseAccess progressHelper;

	/** Builds the delete-charge request packet and hands it to the progress dialog for sending. */
	static void sendDeleteChargeRequest(
			BankPaymentDelChargeConfirmSecondActivity activity) {
		String requestNumber = activity.paymentInfo.getRemark();
		String status = activity.paymentInfo.getStatus();
		String note = activity.paymentInfo.getNote();
		String header = activity.paymentInfo.getHeader();
		String footer = activity.paymentInfo.getFooter();
		String code = activity.paymentInfo.getDetail();
		byte type = activity.paymentInfo.getCode();
		String title = activity.paymentInfo.getTitle();
		// The command byte 102, the configured host, the record's code byte and its title form a
		// header of variable length, so every later offset starts from smsHeader.length.
		byte[] smsHeader = SmsPacketBuilder.buildShortPacket((byte) 102,
				AppSettings.getHost(), type, title);
		// With a 4-character header the array is smsHeader.length + 44 bytes. The copies below
		// fill 32 of those bytes: 12 request number, 1 status, 1 note, 10 footer, 1 length byte, 4
		// header and 3 code. The last 12 bytes keep the zero fill Java gives new arrays.
		byte[] smsMessage = new byte[smsHeader.length + 12 + 12 + 1 + 1 + 10
				+ 1 + header.length() + 3];
		System.arraycopy(smsHeader, 0, smsMessage, 0, smsHeader.length);
		int offset = smsHeader.length;
		// The value is padded to 12 characters and exactly 12 bytes are copied; arraycopy throws
		// if the converted array is shorter.
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(
				requestNumber, 12)), 0, smsMessage, offset, 12);
		offset += 12;
		// Status and note each take a single byte, in that order.
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(status,
				1)), 0, smsMessage, offset, 1);
		offset += 1;
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(note, 1)),
				0, smsMessage, offset, 1);
		offset += 1;
		// The footer is not padded: only its first 10 bytes are sent, and arraycopy throws if it
		// converts to fewer than 10.
		System.arraycopy(ClientUtils.toByteArray(footer), 0, smsMessage, offset, 10);
		offset += 10;
		// The cast to byte keeps only the low 8 bits, so a 256-character header would be written
		// as length 0.
		smsMessage[offset] = (byte) header.length();
		offset += 1;
		// The copy count is the same character count that was written into the length byte.
		System.arraycopy(ClientUtils.toByteArray(header), 0, smsMessage, offset,
				header.length());
		offset += header.length();
		// The code takes the last 3 bytes written, so offset needs no further update.
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(code, 3)),
				0, smsMessage, offset, 3);
		// The packet and a Persian wait text go to the progress activity as intent extras, under
		// the keys smsMessage and message.
		Bundle bundle = new Bundle();
		bundle.putByteArray("smsMessage", smsMessage);
		bundle.putString("message",
				" لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
		Intent intent = new Intent(activity, ProgressDialogActivity.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Result code 0 equals Activity.RESULT_CANCELED, which a child also returns when it
		// finishes without calling setResult. Any other result leaves this screen open, and
		// requestCode is not checked.
		if (resultCode == 0)
			this.finish();
	}

	// ---------------------------------------------------------
	// Event handlers
	// ---------------------------------------------------------

	private View.OnTouchListener backTouchListener = new BankPaymentDelChargeConfirmSecondBackTouchListener(
			this);

	/**
	 * Each listener is built once per instance with a reference back to this activity. Both are
	 * attached to the buttons at the end of onCreate.
	 */
	private View.OnTouchListener sendTouchListener = new BankPaymentDelChargeConfirmSecondSendTouchListener(
			this);

	// ---------------------------------------------------------

	/** Called when activity first starts up. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressHelper = new DatabaseAccess(this, false);
		request = new TableConfig();
		DisplayMetrics metrics = new DisplayMetrics();
		// Every scaled size and offset below depends on these metrics, so they must be read before
		// any layout is built.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setHelpMessage(
				"در این فرم جزییات اطلاعات شماره پیگیری که انتخاب نموده اید را مشاهده می کنید.");

		LinearLayout[] mainLayouts = null;
		String sReceive = "";
		typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		// A single background panel goes into layoutMain, and every later builder nests inside
		// mainLayouts[0].
		WidgetBuilder mainLayoutBuilder = new WidgetBuilder(layoutMain);
		mainLayouts = mainLayoutBuilder.addLayouts(
				new Drawable[] { getResources().getDrawable(
						R.drawable.del_charge_bp_confrim2) }, this,
				ClientUtils.scaleSize(Sizes.DEL_CHARGE_CONFIRM_PANEL, metrics),
				ClientUtils.scaleHeight(-55, metrics), metrics);

		// --------- Place Manages Layout ---------
		WidgetBuilder manageLayoutBuilder = new WidgetBuilder(mainLayouts[0]);

		LinearLayout[] manageLayouts = manageLayoutBuilder.addLayoutsPadded(
				new Drawable[1], this,
				ClientUtils.scaleSize(new Size(230, 230), metrics), 0,
				ClientUtils.scaleHeight(-100, metrics), 0);
		WidgetBuilder btnsMeniLayoutBuilder = new WidgetBuilder(manageLayouts[0]);
		Size btnPadding = ClientUtils.scaleSize(new Size(142, 35), metrics);
		int xyPad = ClientUtils.scaleToScreen(11, metrics);
		Size[] sisis = new Size[2];
		for (int i = 0; i < 3; i++) {
			sisis[0] = ClientUtils.scaleSize(new Size(142, 35), metrics);
			sisis[1] = ClientUtils.scaleSize(new Size(60, 35), metrics);
		}

		// --------- get payment info ---------

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// If the key is missing, getString returns null and that null is what parseRecord
			// receives.
			sReceive = bundle.getString("Del_B_P_ChargeConfirm_2");
		}

		new ContractRecordDao(this);
		// parseRecord is called statically. The record it returns feeds both the labels below and
		// the packet built in sendDeleteChargeRequest.
		paymentInfo = ContractRecordDao.parseRecord(sReceive);

		// --------- set payment value ---------

		int cnt = 0;
		int xy = ClientUtils.scaleHeight(-105, metrics);

		WidgetBuilder resultInfoBuilder = new WidgetBuilder(mainLayouts[0]);

		LinearLayout[] resultInfoLayout = resultInfoBuilder.addLayoutsVertical(
				new Drawable[1], this, ClientUtils.scaleSize(new Size(210, 230),
						metrics), 0, xy, ClientUtils.scaleHeight(-8, metrics));

		WidgetBuilder mainInfoBuilder = new WidgetBuilder(
				resultInfoLayout[0]);

		// There is one vertical offset per label, in display order, and the eight entries match
		// the eight text views requested next.
		int[] paddings = { ClientUtils.scaleHeight(-10, metrics),
				ClientUtils.scaleHeight(-10, metrics),
				ClientUtils.scaleHeight(-11, metrics),
				ClientUtils.scaleHeight(-11, metrics),
				ClientUtils.scaleHeight(-11, metrics),
				ClientUtils.scaleHeight(-12, metrics),
				ClientUtils.scaleHeight(-11, metrics),
				ClientUtils.scaleHeight(-11, metrics) };
		// The cnt index advances on each block's setText call, so the order of the blocks below
		// decides which view gets which value.
		TextView[] txtLabels = mainInfoBuilder.addTextViewsOffsetsC(
				new Drawable[8], this,
				ClientUtils.scaleSize(new Size(110, 35), metrics),
				ClientUtils.scaleToScreen(9, metrics),
				ClientUtils.scaleHeight(0,metrics), paddings,
				ClientUtils.getFontSize(metrics));

		txtLabels[cnt].setGravity(Gravity.FILL);
		txtLabels[cnt].setTypeface(typeface, Typeface.BOLD);
		txtLabels[cnt].setInputType(InputType.TYPE_CLASS_NUMBER);
		txtLabels[cnt++].setText(paymentInfo.getTitle());

		txtLabels[cnt].setGravity(Gravity.CENTER);
		txtLabels[cnt].setTypeface(typeface, Typeface.BOLD);
		txtLabels[cnt++].setText("ایرانسل");

		txtLabels[cnt].setGravity(Gravity.CENTER);
		txtLabels[cnt].setTypeface(typeface, Typeface.BOLD);
		txtLabels[cnt].setInputType(InputType.TYPE_CLASS_NUMBER);
		// Status 0 selects one fixed label; any other status selects the other.
		if (paymentInfo.getStatus().equals("0")) {
			txtLabels[cnt++].setText("اعتباری");
		} else {
			txtLabels[cnt++].setText("دائمی");
		}

		txtLabels[cnt].setGravity(Gravity.CENTER);
		txtLabels[cnt].setTypeface(typeface, Typeface.BOLD);
		txtLabels[cnt].setInputType(InputType.TYPE_CLASS_NUMBER);
		// Note 0 with status 1 leaves this label blank, note 0 with any other status gives one
		// label, and any note other than 0 gives a third.
		if (paymentInfo.getNote().equals("0")) {
			if (paymentInfo.getStatus().equals("1")) {
				txtLabels[cnt++].setText("");
			} else {
				txtLabels[cnt++].setText("عادی");
			}
		} else {
			txtLabels[cnt++].setText("شگفت انگیز");
		}

		txtLabels[cnt].setGravity(Gravity.FILL);
		txtLabels[cnt].setTypeface(typeface, Typeface.BOLD);
		txtLabels[cnt].setInputType(InputType.TYPE_CLASS_NUMBER);
		// The footer is normalised with normalizeDecimal and shown with a leading 0.
		txtLabels[cnt++].setText("0"
				+ ClientUtils.normalizeDecimal(paymentInfo.getFooter()));

		txtLabels[cnt].setGravity(Gravity.FILL);
		txtLabels[cnt].setTypeface(typeface, Typeface.BOLD);
		txtLabels[cnt].setInputType(InputType.TYPE_CLASS_NUMBER);
		// A header that reads 0 after trimming shows blank instead of a formatted amount.
		txtLabels[cnt++].setText(paymentInfo.getHeader().trim().equals("0") ? ""
				: ClientUtils.formatAmount(paymentInfo.getHeader()));

		txtLabels[cnt].setGravity(Gravity.FILL);
		txtLabels[cnt].setTypeface(typeface, Typeface.BOLD);
		txtLabels[cnt].setInputType(InputType.TYPE_CLASS_NUMBER);
		// A tag of six zeros shows a fixed shaped word, centred. Any other tag goes through
		// formatDate and keeps FILL gravity.
		if (paymentInfo.getTag().equals("000000")) {
			txtLabels[cnt].setText(PersianTextShaper.shapeText("نامحدود"));
			txtLabels[cnt++].setGravity(Gravity.CENTER);
		} else {
			txtLabels[cnt++].setText((ClientUtils.formatDate(paymentInfo
					.getTag())));
		}

		txtLabels[cnt].setGravity(Gravity.FILL);
		txtLabels[cnt].setTypeface(typeface, Typeface.BOLD);
		txtLabels[cnt].setInputType(InputType.TYPE_CLASS_NUMBER);
		// An empty extra shows the same centred word; otherwise it is formatted as an amount.
		if (paymentInfo.getExtra().equals("")) {
			txtLabels[cnt].setText(PersianTextShaper.shapeText("نامحدود"));
			txtLabels[cnt++].setGravity(Gravity.CENTER);
		} else {
			txtLabels[cnt++].setText((ClientUtils.formatAmount(paymentInfo
					.getExtra())));
		}

		WidgetBuilder btnMenuLayoutBuilder = new WidgetBuilder(mainLayouts[0]);
		LinearLayout[] btnPayLayout = btnMenuLayoutBuilder
				.addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(
						Sizes.BUTTON_ROW_PANEL, metrics), ClientUtils.scaleToScreen(
						15, metrics), ClientUtils.scaleHeight(-24, metrics), 0);
		WidgetBuilder buttonsBuilder = new WidgetBuilder(btnPayLayout[0]);
		// The back drawable comes first and the send drawable second, which is why index 0 gets
		// the back listener and index 1 the send listener.
		buttons = buttonsBuilder.addButtonRowPair(
				new Drawable[] {
						getResources().getDrawable(R.drawable.button_back_up),
						getResources().getDrawable(R.drawable.button_send_up) },
				BankPaymentDelChargeConfirmSecondActivity.this,
				ClientUtils.scaleSize(Sizes.BUTTON, metrics),
				ClientUtils.scaleToScreen(9, metrics), 0,
				ClientUtils.scaleToScreen(10, metrics));
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables send each time the screen returns to the foreground, for example after the
		// progress activity comes back with a result other than 0.
		if (buttons!=null && buttons.length>1){
			buttons[1].setEnabled(true);
		}
	}

}

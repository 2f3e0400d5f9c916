/*
 * Lets the user review block-cheque data and then send it as an SMS request. onCreate parses the
 * string from the "requestBlockChequeConfirmation" extra into a CustomerRecord2 and shows nine
 * rows from it. It adds back and send buttons; their listeners and two text watchers are built in
 * the constructor. sendRequest reads rows 0–4 and opens MessageActivity for the first empty one.
 * If every field has text, it builds an SMS packet and passes it to ProgressDialogActivity for a
 * result. onActivityResult then either closes this screen or refills row 0 or row 3 from the
 * returned extras.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.dao.BlockChequeAmountConfirmationDAO;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.CustomerRecord2;
import com.aldaria.client.sms.SmsPacketBuilder;

public class BlockChequeAmountConfirmationActivity extends BaseActivity {
	/**
	 * Holds the nine rows created in onCreate; sendRequest reads indices 0–4, and rows 3 and 4
	 * carry text watchers.
	 */
	TextView[] textViews;
	Button[] buttons;
	/**
	 * Parsed in onCreate; sendRequest takes the account name from it, so sendRequest can only run
	 * after onCreate.
	 */
	CustomerRecord2 confirmation;
	/**
	 * Overwritten from the ACC_TYPE extra whenever result 10 or 13 comes back.
	 */
	public byte accountType;
	String[] values = new String[3];
	String requestData = null;
	private View.OnTouchListener sendListener;
	private View.OnTouchListener backListener;
	/**
	 * Built in the constructor and attached to row 3 in onCreate; amountWatcher goes on row 4.
	 */
	private TextWatcher accountNumberWatcher;
		private TextWatcher amountWatcher;
	
	
	public BlockChequeAmountConfirmationActivity() {
		sendListener = new BlockChequeConfirmSendTouchListener(this);
		backListener = new BlockChequeConfirmBackTouchListener(this);
		accountNumberWatcher = new BlockChequeAmountSlashTextWatcher(this);
		amountWatcher = new BlockChequeAmountGroupTextWatcher(this);
	}

	/** Validates the entered fields and either shows an error or sends the request by SMS. */
	void sendRequest() {
		// Goes false at the first empty field; it decides between showing an error and sending.
		boolean valid = true;
		confirmation.getKind();
		String account = confirmation.getName();
		String accountNumber = textViews[0].getText().toString().trim();
		String series = textViews[1].getText().toString().trim();
		String serial = textViews[2].getText().toString().trim();
		// The date loses its slashes and the amount keeps digits only: "12/05/03" becomes "120503"
		// and "1,250,000" becomes "1250000". An amount with no digits becomes empty and fails its
		// check.
		String date = textViews[3].getText().toString().trim().replaceAll("[/]", "");
		String amount = textViews[4].getText().toString().trim().replaceAll("[^\\d]", "");
		Intent intent = new Intent(this, MessageActivity.class);
		Bundle bundle = new Bundle();
		// MessageActivity always receives archiveID -1 together with the error text.
		bundle.putInt("archiveID", -1);
		// The checks run in this order and stop at the first empty field, so only one message is
		// shown; for example, an empty series hides a later empty amount.
		if (accountNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = false;
		} else if (series == null || series.length() == 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
			valid = false;
		} else if (serial == null || serial.length() == 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
			valid = false;
		} else if (date == null || date.trim().length() == 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0627\u0631\u064a\u062e \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f"));
			valid = false;
		} else if (amount == null || amount.length() == 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = false;
		}
		if (!valid) {
			intent.putExtras(bundle);
			startActivity(intent);
		}
		if (valid) {
			// The packet is built from the host in AppSettings, the account name from the parsed
			// record, the series, the serial and the amount.
			byte[] smsMessage = SmsPacketBuilder.buildCountedPacket(AppSettings.getHost(), account, series, serial, amount);
			// A null packet leaves the screen unchanged and shows no message.
			if (smsMessage != null) {
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message",
						" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// Request code 0; the dialog's result code is handled in onActivityResult.
				startActivityForResult(progressIntent, 0);
			}
		}
	}

	void goBack() {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result 0 or 1 closes this screen. Result 10 or 13 refills a row from the returned
		// extras, and any other code is ignored.
		if ((resultCode == 1 || resultCode == 0) ) {
			finish();
			
		} else if (resultCode == 10) {
			Bundle bundle = data.getExtras();
			if(bundle != null){
				accountType =  bundle.getByte("ACC_TYPE");
				textViews[0].setText(bundle.getString("ACC_NUM"));
			}//end if
	
		}else if (resultCode == 13) {
			Bundle bundle = data.getExtras();
			if(bundle != null){
				accountType =  bundle.getByte("ACC_TYPE");
				textViews[3].setText(bundle.getString("ACC_NUM"));
			}//end if
		}
		 
	}
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LinearLayout[] parents;
		LinearLayout[] rows;
		WidgetBuilder widgetBuilder;

		Size parentSize;
		
		
		super.onCreate(savedInstanceState);
		
		// These metrics drive every scale call below, mapping design units to this display.
		DisplayMetrics ds = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(ds);
		
		setHelpMessage("\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0686\u06a9 \u0648\u0627\u06af\u0630\u0627\u0631 \u0634\u062f\u0647 \u062c\u0647\u062a \u0627\u062f\u0627\u0645\u0647 \u0639\u0645\u0644\u06cc\u0627\u062a \u062f\u06a9\u0645\u0647 \u0627\u0631\u0633\u0627\u0644 \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u06cc\u062f .");
		
		// parents[0] is the background panel; both the content area and the button bar are added
		// to it.
		parents = new WidgetBuilder(layoutMain).
				addLayouts(new Drawable[]{getResources().getDrawable(R.drawable.block_chequeamount_confirmation)},this,
						ClientUtils.scaleSize(Sizes.BLOCK_CHEQUE_BACKGROUND,ds),ClientUtils.scaleHeight(-60,ds),ds);
				

				widgetBuilder = new WidgetBuilder(parents[0]);
		
				// A single 224x200 design-unit content area, scaled to the screen, holds the nine
				// rows.
				rows = widgetBuilder.addLayoutsVertical(new Drawable[1],this, ClientUtils.scaleSize(new Size(224,200),ds), ClientUtils.scaleToScreen(3, ds),
						ClientUtils.scaleHeight(30,ds),ClientUtils.scaleHeight(-15,ds)); 
		
				widgetBuilder = new WidgetBuilder(rows[0]);
				// Nine rows of 122x35 design units each. The array gives each row its own vertical
				// offset: -13 for most, -15 for row 4 and -14 for row 5.
				textViews = widgetBuilder.addTextViewsOffsetsB(new Drawable[9],
						this,ClientUtils.scaleSize(new Size(122,35),ds), ClientUtils.scaleToScreen(7,ds),ClientUtils.scaleHeight(-8,ds) ,
						new int[] {ClientUtils.scaleHeight(-13,ds),ClientUtils.scaleHeight(-13,ds),ClientUtils.scaleHeight(-13,ds),
						ClientUtils.scaleHeight(-13,ds),ClientUtils.scaleHeight(-15,ds),
						ClientUtils.scaleHeight(-14,ds),ClientUtils.scaleHeight(-13,ds),ClientUtils.scaleHeight(-13,ds),
						ClientUtils.scaleHeight(-13,ds) }, AppSettings.getScale());
				
				
				Bundle bundle = this.getIntent().getExtras();
				    // Stays empty without extras; with extras but no key, getString gives null,
				    // and that null is what parseRecord receives.
				    String requestBlockChequeConfirmation = "";
					if(bundle!=null){
						requestBlockChequeConfirmation = bundle.getString("requestBlockChequeConfirmation");
					}
					
				BlockChequeAmountConfirmationDAO bc = new BlockChequeAmountConfirmationDAO(this);
				confirmation = bc.parseRecord(requestBlockChequeConfirmation);
		
				Typeface type = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
				// Every row gets the bundled font in bold; row 6 gets the font but is never given
				// text here.
				textViews[0].setTypeface(type, Typeface.BOLD);
				textViews[0].setText(confirmation.getCode());
				textViews[0].setGravity(Gravity.FILL);

				textViews[1].setTypeface(type, Typeface.BOLD);
				textViews[1].setText(confirmation.getTitle());
				textViews[1].setGravity(Gravity.FILL);

				textViews[2].setTypeface(type, Typeface.BOLD);
				textViews[2].setText(confirmation.getAddress());
				textViews[2].setGravity(Gravity.FILL);

				textViews[3].setTypeface(type, Typeface.BOLD);
				// The watcher is attached before setText, so the parsed initial value also passes
				// through it. The same order is used for row 4.
				textViews[3].addTextChangedListener(accountNumberWatcher);
				textViews[3].setText(confirmation.getCity());
				textViews[3].setGravity(Gravity.FILL);

				textViews[4].setTypeface(type, Typeface.BOLD);
				textViews[4].addTextChangedListener(amountWatcher);
				textViews[4].setText(confirmation.getNote());
				textViews[4].setGravity(Gravity.FILL);

				textViews[5].setTypeface(type, Typeface.BOLD);
				// Rows 5 and 7 are trimmed and centred; row 7 is also shaped before display.
				textViews[5].setText(confirmation.getPhone().trim());
				textViews[5].setGravity(Gravity.CENTER);
				
				textViews[6].setTypeface(type, Typeface.BOLD);
				textViews[7].setTypeface(type, Typeface.BOLD);
				textViews[7].setText(PersianTextShaper.shapeText(String.valueOf(confirmation.getEmail().trim())));
				
				textViews[7].setGravity(Gravity.CENTER);
				
				textViews[8].setTypeface(type, Typeface.BOLD);
				textViews[8].setText(confirmation.getRegion());
				textViews[8].setGravity(Gravity.FILL);
				

				widgetBuilder = new WidgetBuilder(parents[0]);
				parentSize = ClientUtils.scaleSize(Sizes.BUTTON_BAR,ds);
							
				// The button bar is a second child of the background panel, sized BUTTON_BAR.
				rows = widgetBuilder.addLayoutsPadded(new Drawable[1], this,parentSize, ClientUtils.scaleToScreen(14,ds),ClientUtils.scaleHeight(2,ds),ClientUtils.scaleHeight(30,ds));
				widgetBuilder = new WidgetBuilder(rows[0]);
				// Button order follows the drawable order: index 0 is back, index 1 is send.
				buttons = widgetBuilder.addButtonRowPair(new Drawable[] {
						getResources().getDrawable(R.drawable.button_back_up),
						getResources().getDrawable(R.drawable.button_send_up)
				}, this, ClientUtils.scaleSize(Sizes.BUTTON,ds), ClientUtils.scaleToScreen(9,ds),
						0, ClientUtils.scaleToScreen(10,ds));

				buttons[0].setOnTouchListener(backListener);
				buttons[1].setOnTouchListener(sendListener);
				// The send button gets the date_id id and is made focusable, including in touch
				// mode.
				buttons[1].setId(R.id.date_id);
				buttons[1].setFocusable(true);
				buttons[1].setFocusableInTouchMode(true);

				buttons =null;
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The send button is re-enabled only while the buttons array is still held and has at
		// least two entries.
		if (buttons != null && buttons.length > 1) {
			buttons[1].setEnabled(true);
		}
	}

}

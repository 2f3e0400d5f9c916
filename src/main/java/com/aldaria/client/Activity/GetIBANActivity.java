/*
 * Looks up the IBAN for an account number by sending a request over SMS. The user types up to 10
 * digits, or picks a stored account through the search button, which opens AccountListActivity, or
 * MessageActivity when no accounts are stored. A chosen account comes back through
 * onActivityResult and sets both the number and accountType. sendRequest checks that the number is
 * not empty, builds a command-34 packet with SmsPacketBuilder and passes it to
 * ProgressDialogActivity with request code 0. If that screen is cancelled, this one closes too.
 * onResume re-enables the send button, so the buttons array must already hold the back/send pair
 * from onCreate.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSizeWithClamp;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class GetIBANActivity extends BaseActivity {

	EditText[] accountInputs;
	/**
	 * Stays 0 unless an account picked from the list sets it; it is sent in the packet along with
	 * the typed number.
	 */
	byte accountType = 0;
	
	
	private View.OnTouchListener searchListener = new GetIBANSearchTouchListener(this); 
	private View.OnTouchListener backListener = new GetIBANBackTouchListener(this); 
	private View.OnTouchListener sendListener = new GetIBANSendTouchListener(this); 
		
	/**
	 * Reused for different button groups in onCreate; the last assignment leaves the back/send
	 * pair, which onResume depends on.
	 */
	Button[] buttons = null;
	
	// opens the account list, or a message when no accounts are stored
	void openAccountList() {
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(this);
		// The DAO is released right after loading, so the check below works only on what
		// loadAllSettings left in SharedStrings.
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		// SharedStrings is checked after loadAllSettings has filled it, so an empty store shows a
		// message instead of an empty list.
		if (SharedStrings.isEmpty()) {
			intent = new Intent(this, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message", PersianTextShaper.shapeText("اطلاعات حسابها موجود نیست.با مراجعه به قسمت تنظیمات بروزرسانی حسابها را انجام دهید"));
		}
		else {
			intent = new Intent(this, AccountListActivity.class);
			bundle.putByte("CMD", (byte) 10);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		// Request code 2 opens the list, but onActivityResult recognises a chosen account by
		// resultCode 2, not by this request code.
		startActivityForResult(intent, 2);
	}
	
	void goBack() {
		try
		{
			finish();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	// validates the entered account number and sends the request by SMS
	void sendRequest() {
		boolean isValid = false;
		String accountNumber = accountInputs[0].getText().toString().trim();
		Intent intent = new Intent(this, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// The number is trimmed first, so input made only of spaces counts as empty and shows the
		// "not entered" message.
		if (accountNumber.length() <= 0) {
			bundle.putString("message", PersianTextShaper.shapeText("شماره حساب وارد نشده است"));
		}
		else {
			isValid = true;
		}
		if (!isValid) {
			intent.putExtras(bundle);
			startActivity(intent);
		}
		if (isValid) {
			try {
				// 34 is the command byte of the packet, which also carries the host from
				// AppSettings, the account type and the number.
				byte[] smsMessage = SmsPacketBuilder.buildShortPacket((byte) 34, AppSettings.getHost(), accountType, accountNumber);
				// If the builder returns null, nothing is sent and no message is shown.
				if (smsMessage != null) {
					Bundle progressBundle = new Bundle();
					progressBundle.putByteArray("smsMessage", smsMessage);
					progressBundle.putString("message", " لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
					Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
					progressIntent.putExtras(progressBundle);
					// Request code 0 ties this launch to the cancel check in onActivityResult.
					startActivityForResult(progressIntent, 0);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
			
				// A cancelled progress screen (request code 0) closes this screen too; backing
				// out of the account list leaves it open.
				if (requestCode == 0 && resultCode == RESULT_CANCELED){
					finish();
				}
				else if(resultCode == 2){
					Bundle bundle = data.getExtras();
					if (bundle != null){
					// Both the type and the number come from the picked account, so accountType
					// changes only together with a selection from the list.
					accountType = bundle.getByte("ACC_TYPE");
					accountInputs[0].setText(bundle.getString("ACC_NUM"));
					}
				}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		

		setHelpMessage("دراین قسمت شما میتوانید شماره شباي حساب خود و یا حساب کهکشان دیگران را مشاهده نمایید");
		
		WidgetBuilder builder = new WidgetBuilder(layoutMain);
		
		LinearLayout[] layoutMine = builder.addLayouts(new Drawable[]{getResources().getDrawable(R.drawable.back_getiban)}, this, scaleSize(Sizes.SIZE_27, dm), scaleHeight(-60,dm),dm);
		builder = new WidgetBuilder(layoutMine[0]);
		
		Size size = scaleSize(Sizes.SIZE_20, dm);
		
		int textColor = Color.rgb(147, 0, 0);
		Typeface bTitr = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		
		LinearLayout[] layoutInputs = builder.addLayouts(new Drawable[]{null}, this, scaleSize(Sizes.SIZE_12, dm), scaleHeight(-145,dm),dm);
		
		builder = new WidgetBuilder(layoutInputs[0]);
		
		accountInputs = builder.addEditTexts(new Drawable[]{null}, this, scaleSizeWithClamp(Sizes.SIZE_25, dm), scaleToScreen(10, dm), scaleHeight(-5,dm), scaleHeight(0,dm),AppSettings.getScale());
		InputFilter[] fa = new InputFilter[1];
		// The length filter stops input at 10 characters, and the number input type brings up a
		// numeric keyboard.
		fa[0] = new InputFilter.LengthFilter(10);
		accountInputs[0].setFilters(fa);
		accountInputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		accountInputs[0].setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF"),Typeface.BOLD);
		
		builder = new WidgetBuilder(layoutInputs[0]);
		
		// The position offsets are derived from Sizes.SIZE_25, the same size used for the account
		// field, so moving the field means updating these offsets too.
		buttons = builder.addButtonRowPair(new Drawable[]{getResources().getDrawable(R.drawable.button_search_up)},
				this, scaleSize(Sizes.SEARCH_BUTTON, dm), scaleToScreen(Sizes.SIZE_25.width+10, dm), scaleHeight(-Sizes.SIZE_25.height+5,dm), 0);
		buttons[0].setOnTouchListener(searchListener); 
	
		// The search button keeps its listener after the array is cleared; the listener lives on
		// the view, not in the array.
		buttons = null;
		
		// progress

		builder = new WidgetBuilder(layoutInputs[0]);

		Size pSize = scaleSizeWithClamp(Sizes.SIZE_20, dm);
		
		textColor = Color.rgb(0, 0, 120);
		
		
		//strip Panel
		
		builder = new WidgetBuilder(layoutMine[0]);
		
		LinearLayout[] panelIBAN = builder.addLayoutsPadded(new Drawable[]{null}, this, scaleSize(Sizes.SIZE_16, dm), scaleToScreen(4, dm),-2, 0);
		

			//incode pannel IBAN
		builder = new WidgetBuilder(panelIBAN[0]);
		
		int padding = scaleHeight(0, dm);
		
		// Element 0 is back and element 1 is send; onResume refers to send by index 1.
		buttons = builder.addButtonRowPair(new Drawable[]{getResources().getDrawable(R.drawable.button_back_up),getResources().getDrawable(R.drawable.button_send_up)},
				this, scaleSize(Sizes.NAV_BUTTON, dm), scaleToScreen(13,dm), padding, scaleToScreen(10,dm));
		 buttons[0].setOnTouchListener(backListener); 
		 
		 buttons[1].setOnTouchListener(sendListener); 
	
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs after onCreate and again each time the screen comes back, for example after the
		// progress screen, so send is enabled again.
		buttons[1].setEnabled(true);
	}
}

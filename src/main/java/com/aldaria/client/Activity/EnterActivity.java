/*
 * A login screen with one masked numeric password field and an exit/enter button pair. Enter calls
 * login, which checks the entered text against the stored password through checkPassword. On a
 * match, checkPassword sets scale, host and key in AppSettings, and login opens MainActivity,
 * FirstLoginActivity or VerifyActivity depending on the Auth state. A wrong password shows a
 * message screen instead. Exit, or the back and home keys, set a flag so that onDestroy ends the
 * whole process. The sound methods switch a static flag in SmsMessageHandler and swap the touched
 * button's image and listener.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.PersianTextShaper.shapeText;
import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldaria.client.security.CryptoUtils;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsMessageHandler;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class EnterActivity extends BaseActivity {
	
	/**
	 * Set only by hideSmsButton. When it is false, onDestroy lets the activity end normally
	 * without killing the process, as after a successful login.
	 */
	private boolean exitRequested2 = false;
	private boolean finishOnBack = false;
    
	View.OnTouchListener soundOffListener2 = new EnterSoundOnListener(this);
	
	View.OnTouchListener soundOnListener2 = new EnterSoundOffListener(this);
	
	private View.OnTouchListener exitListener2 = new EnterExitListener(this);
	
	private View.OnTouchListener enterListener = new EnterEnterListener(this);
	
	EditText[] passwordFields;
	/**
	 * Byte data taken from the launching intent under FirstLoginActivity.receiveMsgExtraKey. login
	 * passes it on under the same key when it opens MainActivity.
	 */
	byte[] payload;
	
	// marks the exit so that onDestroy ends the process
	final void hideSmsButton(){
		exitRequested2 = true;
		finish();
	}
	
	/**
	 * Sets the static SMS flag to false, shows the sound-off image and gives the button
	 * soundOnListener2 for its next touch. turnSoundOn below does the mirror steps.
	 */
	void turnSoundOff(View view) {
		SmsMessageHandler.isBlankBody = false;
		view.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_soundoff_up));
		((Button) view).setOnTouchListener(soundOnListener2);
	}
	
	void login() {
		// Nothing happens here on a wrong password, because checkPassword has already opened the
		// message screen.
		if (checkPassword(passwordFields[0].getText().toString().trim())) {
			if (Auth.getSession() != null) {
				try {
					Intent intent = new Intent(EnterActivity.this, MainActivity.class);
					if (payload != null) {
						intent.putExtra(FirstLoginActivity.receiveMsgExtraKey, payload);
					}
					// If starting MainActivity throws, the catch blocks skip finish(), so the
					// login screen stays open.
					startActivityForResult(intent, -2);
					finish();
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (Auth.getLoginState() == 1) {
				Bundle bundle = new Bundle();
				Intent intent = new Intent(EnterActivity.this, FirstLoginActivity.class);
				bundle.putBoolean("VERIFY", true);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
				finish();
			} else {
				startActivity(new Intent(EnterActivity.this, VerifyActivity.class));
				finish();
			}
		}
	}
	
	void turnSoundOn(View view) {
		SmsMessageHandler.isBlankBody = true;
		view.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_soundon_up));
		((Button) view).setOnTouchListener(soundOffListener2);
	}
	
	private boolean checkPassword(String password) {
		Intent smsIntent = new Intent(EnterActivity.this, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID" , -1);
		boolean succeeded = false;
		// The entered text is compared with Auth's stored password. On success, the stored value,
		// not the typed one, is what feeds the host and the derived key.
		if(Auth.matches(password, Auth.getPassword())){
			succeeded = true;
			AppSettings.setScale(Auth.getScale());
			AppSettings.setHost(Auth.getPassword()); 
			try {
				// If key derivation throws, the error is only printed. The login still counts as
				// succeeded, and setKey is not called.
				AppSettings.setKey(CryptoUtils.deriveKey(Auth.getPassword()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{
			bundle.putString("message", shapeText("\u0631\u0645\u0632 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
		}
		
		// A failed check opens MessageActivity with archiveID -1 and the error text, then returns
		// false.
		if(!succeeded){
			smsIntent.putExtras(bundle);
			startActivity(smsIntent);
		}
		return succeeded;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
                DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		String helpMessage = "\u0631\u0645\u0632 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0641\u0631\u0645\u0627\u064a\u064a\u062f. \u062a\u0648\u062c\u0647 \u062f\u0631 \u0635\u0648\u0631\u062a \u0648\u0631\u0648\u062f \u0631\u0645\u0632 \u0646\u0627\u062f\u0631\u0633\u062a \u0628\u064a\u0634 \u0627\u0632 \u0633\u0647 \u0628\u0627\u0631 \u067e\u0634\u062a \u0633\u0631 \u0647\u0645 \u0648\u0631\u0648\u062f \u0628\u0647 \u0633\u0627\u0645\u0627\u0646\u0647 \u062d\u062a\u064a \u0628\u0627 \u0631\u0645\u0632 \u0635\u062d\u064a\u062d \u063a\u064a\u0631 \u0645\u0645\u0643\u0646 \u062e\u0648\u0627\u0647\u062f \u0634\u062f \u0648 \u062c\u0647\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0633\u0627\u0645\u0627\u0646\u0647 \u0645\u0644\u0632\u0645 \u0628\u0647 \u0646\u0635\u0628 \u0645\u062c\u062f\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0648\u0627\u0647\u064a\u062f \u0628\u0648\u062f";
		setHelpMessage(helpMessage);
		Bundle bundle = this.getIntent().getExtras();
		if(bundle!=null){
			// The payload is read only when the intent has extras; otherwise it stays null and
			// MainActivity gets no extra.
			payload = bundle.getByteArray(FirstLoginActivity.receiveMsgExtraKey);
		}
		LinearLayout[] backLayoutArray = new WidgetBuilder(layoutMain).addLayouts(new Drawable[] {getResources().getDrawable(R.drawable.back_enter) }, this, scaleSize(Sizes.SIZE_27, metrics), scaleHeight(-60, metrics) , metrics);
		WidgetBuilder loginLayoutbuilder = new WidgetBuilder(backLayoutArray[0]);
		passwordFields = loginLayoutbuilder.addEditTexts(new Drawable[1], this, scaleSize(Sizes.SIZE_200, metrics), scaleHeight(4, metrics), scaleHeight(39, metrics), 0, com.aldaria.client.dto.AppSettings.getScale());
		
		// The password field is limited to 8 characters, digits only and masked, so the value
		// checked in login is at most 8 digits after trimming.
		InputFilter[] pFilterArray = {new InputFilter.LengthFilter(8)};
		passwordFields[0].setFilters(pFilterArray);
		passwordFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		passwordFields[0].setTransformationMethod(PasswordTransformationMethod.getInstance());
		passwordFields[0].setTypeface(null,Typeface.BOLD);
		
		LinearLayout[] buttonPanelLayoutArray = loginLayoutbuilder.addLayoutsPadded(new Drawable[1], this, scaleSize(Sizes.buttonPanel, metrics), 0, scaleHeight(12, metrics), 0);
		WidgetBuilder buttonPanelBuilder = new WidgetBuilder(buttonPanelLayoutArray[0]);
		Button[] buttonArray = buttonPanelBuilder.addButtonRowPair(new Drawable[] {getResources().getDrawable(R.drawable.button_exit_up) , getResources().getDrawable(R.drawable.button_enter_up)}, this, scaleSize(Sizes.buttonPair, metrics), scaleToScreen(13, metrics), scaleHeight(0, metrics), scaleToScreen(10, metrics));
		buttonArray[0].setOnTouchListener(exitListener2);
		buttonArray[1].setOnTouchListener(enterListener);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Only an exit requested through hideSmsButton runs garbage collection and pending
		// finalizers and then calls System.exit(0).
		if(exitRequested2){
			System.gc();
			// System.runFinalizersOnExit is not in the Android API; pending finalizers are run
			// before the exit instead.
			System.runFinalization();
			System.exit(0);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Back and home both mark the exit and finish the activity. The key event is still passed
		// on to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			hideSmsButton();
		}
		
		return super.onKeyDown(keyCode, event);	
	}

}

/*
 * Shows a message over a transparent window and may send an SMS taken from the extras. At level 2
 * it sends the "smsMessage" bytes through SmsSender.sendReply. At level 1 it hands the extras to
 * SmsSendTask. The Back key is swallowed, and the activity closes when sending throws or when a
 * child returns result 0.
 */
package com.aldaria.client.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsSender;
import com.aldaria.client.layout.PersianTextShaper;

public class ProgressDialogActivity extends Activity {

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progressdialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setTitle("");
		
		Typeface tf=Typeface.createFromAsset(getAssets(),
	            "fonts/BYEKAN.TTF");
		TextView textView=(TextView)findViewById(R.id.TextViewMessage);
		textView.setTypeface(tf, Typeface.BOLD);
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			textView.setText(PersianTextShaper.shapeText(extras.getString("message")));
			try {

				byte mode = AppSettings.getLevel();

				// Any level other than 1 or 2 sends nothing and leaves the message on screen.
				if (mode == 2) {
					SmsSender smsSender = new SmsSender(this);
					smsSender.sendReply(extras.getByteArray("smsMessage"));
				} else if (mode == 1) {
					new SmsSendTask(this, extras).execute(); // sends SMS in non-blocking fashion
				}
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back, so the user cannot close the dialog with that key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Result 0 is Activity.RESULT_CANCELED, the code a child returns when it finishes without
    	// setting a result.
    	if(resultCode==0) {
    		finish();
    	}
    }
}

/*
 * Shows a three-button list whose touch listeners each hold this activity. hideSmsButton opens
 * ChargePanelSelectTypeActivity for a result under request code 7. startIdleTimer assembles a
 * binary request packet and sends it, with a waiting message, to ProgressDialogActivity under
 * request code 0. When a child screen finishes with result code 7, onActivityResult closes this
 * screen too.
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
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ChargePanelActivity extends BaseActivity {
    /**
     * Built with this activity at construction, before onCreate runs; onCreate attaches them to
     * the buttons by index.
     */
    private View.OnTouchListener buyTouchListener = new ChargePanelBuyTouchListener(this);
    private View.OnTouchListener inquiryTouchListener = new ChargePanelInquiryTouchListener(this);
    private View.OnTouchListener backTouchListener = new ChargePanelBackTouchListener(this);

    public final void hideSmsButton() {
        Intent chargeBuyActivityIntent = new Intent(this, ChargePanelSelectTypeActivity.class);
        // onActivityResult tests the result code, not this request code, so the two 7s are
        // independent of each other.
        startActivityForResult(chargeBuyActivityIntent, 7);
    }

    public final void startIdleTimer() {
        // SmsPacketBuilder makes the packet head from byte 42, the host from AppSettings, a zero
        // byte and an empty string.
        byte[] smsMessage = SmsPacketBuilder.buildShortPacket(
                (byte) 42, AppSettings.getHost(), (byte) 0x00, "");

        // Room for the packet plus a 3-byte line field and 1 trailing byte. A 20-byte packet gives
        // 24 bytes, with the line field at 20 to 22 and byte 23 left at 0, since new Java arrays
        // start zeroed.
        byte[] res = new byte[smsMessage.length + 3 + 1];
        System.arraycopy(smsMessage, 0, res, 0, smsMessage.length);
        byte[] Line_Number = ClientUtils.toByteArray(ClientUtils.padWithZeros("", 3));
        // Exactly 3 bytes are copied, so the converted field must be at least 3 bytes long or
        // arraycopy throws.
        System.arraycopy(Line_Number, 0, res, smsMessage.length, 3);
        // The operator code is computed but not written into the packet; its byte stays zero.
        ClientUtils.toByteArray(ClientUtils.padWithZeros(ClientUtils.fromOperatorCode(""), 1));
        byte[] retByte = res;

        System.out.println("---------------- retByte --------------------");
        // Prints each byte to standard output as a signed decimal, one per line.
        for (int i = 0; i < retByte.length; i++) {
            System.out.println(retByte[i]);
        }


        Bundle bundle = new Bundle();
        // The finished packet and the message go to ProgressDialogActivity as extras under the
        // keys smsMessage and message.
        bundle.putByteArray("smsMessage", retByte);
        String message = " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f";

        bundle.putString("message", message);
        Intent progressDialogIntent = new Intent(ChargePanelActivity.this, ProgressDialogActivity.class);
        progressDialogIntent.putExtras(bundle);
        startActivityForResult(progressDialogIntent, 0);
    }

    public final void closeScreen() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either launch, request code 7 or 0, closes this screen if it returns 7. Every other
        // result, cancel included, leaves it open.
        if (resultCode == 7)
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same inherited smsReceiver is registered for both broadcast actions.
        registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0639\u0645\u0644\u06cc\u0627\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0633\u064a\u0645 \u06a9\u0627\u0631\u062a \u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u0648 \u0627\u0633\u062a\u0639\u0644\u0627\u0645 \u062f\u0648 \u062e\u0631\u064a\u062f \u0622\u062e\u0631 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f");
        WidgetBuilder builder = new WidgetBuilder(layoutMain);

        Drawable[] drawables = {
                getResources().getDrawable(R.drawable.t_list_chargebuy_up),
                getResources().getDrawable(R.drawable.t_list_chargeinquiry_up),
                getResources().getDrawable(R.drawable.list_back_up)
        };
        Size btnSize = ClientUtils.scaleSize(Sizes.listButton, metrics);
        WidgetBuilder builder2 = new WidgetBuilder(layoutMain);
        // Buttons come back in drawable order: 0 is the chargebuy drawable, 1 the chargeinquiry
        // drawable and 2 the back drawable. The listener lines below rely on that order.
        Button[] btn = builder2.addButtonRowCentered(drawables, this, btnSize, metrics, ClientUtils.scaleWidth(4, metrics), ClientUtils.scaleWidth(5, metrics));

        btn[0].setOnTouchListener(buyTouchListener);
        btn[1].setOnTouchListener(inquiryTouchListener);
        btn[2].setOnTouchListener(backTouchListener);
    }
}

package com.aldaria.client.Activity;

import android.content.Intent;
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
import com.aldaria.client.dto.CardHolderProfile;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class DelOTPCardConfrimActivity extends BaseActivity {

    private float textSize = 0;
    private Typeface typeface;
    private TextView[] valueViews = null;
    CardHolderProfile cardData;
    Button[] buttons = null;
    private View.OnTouchListener backTouchListener = new DelOTPCardConfirmBackTouchListener(this);
    private View.OnTouchListener sendTouchListener = new DelOTPCardConfirmSendTouchListener(this);

    /**
     * Packs the inquiry reply parsed in onCreate back into a type-86 SMS. The field order and
     * widths here match the parse order there.
     */
    void sendConfirmation() {
        String clientId = AppSettings.getHost();
        String title = cardData.getTitle();
        String owner = cardData.getOwner();
        String phone = cardData.getPhone();
        String expiry = cardData.getExpiry();
        String region = cardData.getRegion();
        String email = cardData.getEmail();
        String zip = cardData.getZip();
        String city = cardData.getCity();
        String number = cardData.getNumber();
        byte[] header = SmsPacketBuilder.buildShortPacket((byte) 86, clientId, (byte) 0, "0000000000");
        // header, 16-char title, length-prefixed owner, four fixed fields (6, 4, 6, 4),
        // length-prefixed zip, 5-char city and 10-char number
        byte[] smsMessage = new byte[header.length + 16 + 1 + owner.length() + 6 + 4 + 6 + 4 + 1 + zip.length() + 5 + 10];
        System.arraycopy(header, 0, smsMessage, 0, header.length);
        int offset = header.length;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(title, 16)), 0, smsMessage, offset, 16);
        offset += 16;
        // The length is stored as a single byte. An owner longer than 255 characters would wrap,
        // and the length would no longer match the bytes copied.
        smsMessage[offset] = (byte) owner.length();
        offset += 1;
        // The copy uses owner.length() as the byte count. That assumes toByteArray gives one byte per
        // character, or the copy and the buffer size would disagree.
        System.arraycopy(ClientUtils.toByteArray(owner), 0, smsMessage, offset, owner.length());
        offset += owner.length();
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(phone, 6)), 0, smsMessage, offset, 6);
        offset += 6;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(expiry, 4)), 0, smsMessage, offset, 4);
        offset += 4;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(region, 6)), 0, smsMessage, offset, 6);
        offset += 6;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(email, 4)), 0, smsMessage, offset, 4);
        offset += 4;
        smsMessage[offset] = (byte) zip.length();
        offset += 1;
        System.arraycopy(ClientUtils.toByteArray(zip), 0, smsMessage, offset, zip.length());
        offset += zip.length();
        // The last two fields are written at offset and offset+5 without moving offset forward,
        // since nothing follows them.
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(city, 5)), 0, smsMessage, offset, 5);
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(number, 10)), 0, smsMessage, offset + 5, 10);
        Bundle bundle = new Bundle();
        bundle.putByteArray("smsMessage", smsMessage);
        bundle.putString("message",
                " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
        Intent intent = new Intent(this, ProgressDialogActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 0 from the progress screen closes this confirmation too.
        if (resultCode == 0)
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        setHelpMessage("\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0627\u064a\u0647 \u0634\u062f\u0647 \u0627\u0632 \u062c\u0645\u0644\u0647 \u0634\u0645\u0627\u0631\u0647 \u062d\u0648\u0627\u0644\u0647 \u0622\u0646 \u0631\u0627 \u062a\u0627\u064a\u064a\u062f \u0648 \u062d\u062a\u0645\u0627 \u0628\u0627 \u062f\u0631\u064a\u0627\u0641\u062a \u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u0622\u0646 \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0646\u0645\u0627\u064a\u064a\u062f");
        WidgetBuilder widgetBuilder = new WidgetBuilder(layoutMain);
        LinearLayout[] lLayout = widgetBuilder
                .addLayouts(new Drawable[]{getResources().getDrawable(
                        R.drawable.del_otp_confrim)
                }, this,
                        ClientUtils.scaleSize(new Size(224, 192), metrics),
                        ClientUtils.scaleHeight(-60, metrics), metrics);


        WidgetBuilder widgetBuilderTitle = new WidgetBuilder(lLayout[0]);
        ClientUtils.scaleSize(
                Sizes.SIZE_20, metrics);
        typeface = Typeface.createFromAsset(getAssets(),
                "fonts/BYEKAN.TTF");

        LinearLayout[] tlayout = widgetBuilderTitle
                .addLayoutsVertical(new Drawable[1], this,
                        ClientUtils.scaleSize(new Size(170, 600),
                                metrics), 0, ClientUtils
                                .scaleHeight(33 , metrics), 0);

        WidgetBuilder twidgetBuilder = new WidgetBuilder(tlayout[0]);
        valueViews = twidgetBuilder
                .addTextViewsGrid(new Drawable[4], this,
                        ClientUtils.scaleSize(new Size(150, 35),
                                metrics), ClientUtils.scaleToScreen(8, metrics),
                        ClientUtils.scaleHeight(-4, metrics),
                        ClientUtils.scaleHeight(-4, metrics),
                        AppSettings.getScale());

        Bundle extras = getIntent().getExtras();
        String strServerRes = "";
        // With no extras the string stays empty, and the substring calls below then throw, so this
        // screen needs the DelOTPConfirm extra.
        if (extras != null)
            strServerRes = extras.getString("DelOTPConfirm");
        // This instance is discarded immediately after construction.
        new PlaceholderDao(this);

        CardHolderProfile items = new CardHolderProfile();
        String data = strServerRes;
        // The first field is one hex digit when the second character is "0", otherwise two. Either
        // way the fixed fields after it still start at index 2.
        items.setKind(!data.substring(1, 2).equals("0") ? (byte) Integer
                .parseInt(data.substring(0, 2), 16) : Byte.parseByte(data
                .substring(0, 1), 16));
        // Layout from index 2: mode 1 char, code 10, title 16, then at index 29 one hex digit for
        // the owner length.
        items.setMode(Byte.parseByte(ClientUtils.substringRange(data, 2, 1)));
        items.setCode(ClientUtils.normalizeDecimal(ClientUtils.substringRange(
                data, 3, 10)));
        items.setTitle(ClientUtils.normalizeDecimal(ClientUtils.substringRange(
                data, 13, 16)));

        // one hex digit holding the length of the variable-length owner field
        byte indx = Byte
                .parseByte(ClientUtils.substringRange(data, 29, 1), 16);
        // Example: a length digit of "7" gives indx 37, so the owner covers 30..36 and the phone
        // field starts at 37.
        indx += 30;
        items.setOwner(ClientUtils.substringRange(data, 30, indx - 30));

        items.setPhone(ClientUtils.substringRange(data, indx, 6));
        indx += 6;
        items.setExpiry(ClientUtils.substringRange(data, indx, 4));
        indx += 4;
        items.setRegion(ClientUtils.substringRange(data, indx, 6));
        indx += 6;
        items.setEmail(ClientUtils.substringRange(data, indx, 4));

        indx += 4;
        // The zip length is also one hex digit, so the zip field is limited to 15 characters.
        byte zipLength = Byte.parseByte(ClientUtils.substringRange(data, indx, 1), 16);
        indx += 1;
        // Fields after the zip shift with its length; city and number are fixed at 5 and 10.
        items.setZip(ClientUtils.substringRange(data, indx, zipLength));
        indx += zipLength;
        items.setCity(ClientUtils.normalizeDecimal(ClientUtils.substringRange(
                data, indx, 5)));
        indx += 5;
        items.setNumber(ClientUtils.normalizeDecimal(ClientUtils
                .substringRange(data, indx, 10)));

        // Stored for sendConfirmation, which re-encodes these same fields.
        cardData = items;

        valueViews[0].setTypeface(typeface, typeface.BOLD);
        valueViews[0].setGravity(Gravity.FILL);

        valueViews[0].setText(cardData.getTitle());
        valueViews[1].setGravity(Gravity.FILL);
        valueViews[1].setTypeface(typeface, typeface.BOLD);

        valueViews[1].setText(ClientUtils.formatAmount(cardData
                .getOwner()));
        valueViews[2].setTypeface(typeface, typeface.BOLD);
        valueViews[2].setGravity(Gravity.FILL);

        // Phone and expiry are displayed as a pair, and region and email likewise below. Both go
        // to formatDateTimeRange.
        valueViews[2].setText(ClientUtils.formatDateTimeRange(
                cardData.getPhone(),
                cardData.getExpiry()));
        valueViews[3].setGravity(Gravity.FILL);
        valueViews[3].setTypeface(typeface, typeface.BOLD);

        valueViews[3].setText(ClientUtils.formatDateTimeRange(
                cardData.getRegion(),
                cardData.getEmail()));


        WidgetBuilder buttonWidgetBuilder = new WidgetBuilder(lLayout[0]);

        LinearLayout[] layBtn = buttonWidgetBuilder.addLayoutsPadded(
                new Drawable[1],
                this,
                ClientUtils.scaleSize(Sizes.SIZE_12,
                        metrics),
                ClientUtils.scaleToScreen(15, metrics),
                ClientUtils.scaleHeight(-470, metrics),
                0);
        WidgetBuilder buttonBuilder = new WidgetBuilder(layBtn[0]);
        buttons = buttonBuilder
                .addButtonRowPair(new Drawable[]{
                                getResources().getDrawable(R.drawable.button_back_up),
                                getResources()
                                        .getDrawable(R.drawable.button_send_up)},
                        this,
                        ClientUtils.scaleSize(Sizes.button, metrics),
                        ClientUtils.scaleToScreen(9, metrics),
                        0,
                        ClientUtils.scaleToScreen(10, metrics));
        buttons[0].setOnTouchListener(backTouchListener);
        buttons[1].setOnTouchListener(sendTouchListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (buttons != null && buttons.length > 1) {
            buttons[1].setEnabled(true);
        }
    }
}

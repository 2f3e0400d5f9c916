/*
 * Shows the details of one stored record passed in through the launching intent, and lets the user
 * pick one of its item values with a radio button or type a number of up to 12 digits. onCreate
 * parses the record into tr, builds a header, a detail line, an edit box, up to five item rows, a
 * column of radio buttons and a back/send button pair, then attaches the touch and click
 * listeners. The static sendRequest reads tr and num[0] from the activity: it either shows an
 * error through MessageActivity or builds an SMS byte packet and hands it to
 * ProgressDialogActivity for a result. onActivityResult closes the screen when that result code is
 * 0, and onResume re-enables the send button.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.dao.ListItemDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.sms.SmsPacketBuilder;

/**
 * The fields are shared between onCreate, sendRequest and the listener objects, which each receive
 * this activity. Most of them are filled only by onCreate, so sendRequest and onResume depend on
 * onCreate having finished.
 */
public class BankPaymentDelChargeConfirmActivity extends BaseActivity {

    /**
     * Counts item rows that have been given text so far. Each of the five row blocks in onCreate
     * adds one only while the count is still below countText, so the first N rows are filled and
     * the rest stay blank.
     */
    private int countText_forShow = 0;
    private View.OnTouchListener backtouch;
    private View.OnTouchListener sendTouch;
    /**
     * Set once in onCreate from the intent extra. Later, sendRequest reads its title, code and
     * detail to choose the error message and build the packet.
     */
    com.aldaria.client.dto.AddressRecord tr = null;
    Typeface tf;
    private TextView[] txt = null;
    /**
     * Holds the text shown in item row i at index i, exactly as displayed, including the "0"
     * prefix added for title "2". Entries past the record's count stay null.
     */
    String values[] = new String[5];
    /**
     * Only num[0] is created. It is the edit box whose trimmed text sendRequest places into the
     * packet.
     */
    EditText[] num;
    /**
     * Stays null until the end of onCreate. After that, btn[0] is the back button and btn[1] is
     * the send button, following the order of the drawables passed to addButtonRowPair.
     */
    Button[] btn = null;
    /**
     * The record summary, parsed with Integer.parseInt each time it is used. It gives the number
     * of filled rows and the number of radio buttons, and a non-numeric summary makes onCreate
     * throw NumberFormatException.
     */
    String countText = null;
    RadioButton[] imgtxt;
    private float dpToPx = 0;

    /**
     * Validates the typed number and sends at most one request. Empty input opens MessageActivity
     * with archiveID -1 and sends nothing. Otherwise the packet is built and passed to
     * ProgressDialogActivity through startActivityForResult, so the reply arrives in
     * onActivityResult.
     */
    static void sendRequest(BankPaymentDelChargeConfirmActivity activity) {
        String input = activity.num[0].getText().toString().trim();
        Intent intent = new Intent(activity, MessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("archiveID", -1);
        boolean valid = true;
        // The input is trimmed first, so a box holding only spaces counts as empty.
        if (input.length() <= 0) {
            // A title of "1" picks the first message and any other title picks the second.
            // onCreate uses the same test to choose the header image.
            bundle.putString("message", PersianTextShaper.shapeText(activity.tr.getTitle().equals("1")
                    ? "یک شماره پیگیری را انتخاب و یا وارد نمائید ."
                    : "یک شماره همراه را انتخاب و یا وارد نمائید"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
            valid = false;
        }
        byte[] smsMessage;
        if (valid) {
            byte code = activity.tr.getCode();
            String detail = activity.tr.getDetail();
            String userCode = AppSettings.getHost();
            // The title is parsed only on the valid path. A title such as "1" or "2" becomes that
            // byte, while a non-numeric title throws NumberFormatException.
            byte type = Byte.parseByte(activity.tr.getTitle());
            // The header starts with the command byte 100, followed by the host from AppSettings
            // as the user code and the record's code and detail.
            byte[] header = SmsPacketBuilder.buildShortPacket((byte) 100, userCode, code, detail);
            // message layout: header, then the input padded to 12 bytes, then the record type byte
            smsMessage = new byte[header.length + 12 + 1];
            // Worked example: with a 20-byte header the message is 33 bytes. Bytes 0 to 19 hold
            // the header, bytes 20 to 31 hold the padded input, and byte 32 holds the type.
            System.arraycopy(header, 0, smsMessage, 0, header.length);
            int length = header.length;
            // The input box allows up to 12 characters, and 12 bytes are copied into the
            // message. This assumes padWithZeros returns at least 12 bytes; fewer would make arraycopy
            // throw.
            System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(input, 12)), 0, smsMessage, length, 12);
            smsMessage[length + 12] = type;
        } else {
            smsMessage = null;
        }
        // smsMessage is null only when validation failed, so this check follows the valid flag.
        if (smsMessage != null) {
            Bundle progressBundle = new Bundle();
            progressBundle.putByteArray("smsMessage", smsMessage);
            progressBundle.putString("message",
                    " لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
            Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
            progressIntent.putExtras(progressBundle);
            // The request code is 0. The result comes back to onActivityResult on this activity.
            activity.startActivityForResult(progressIntent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is Activity.RESULT_CANCELED, which is also what arrives when the child
        // ends without setting a result. Any other code leaves this screen open so the user can
        // choose again.
        if (resultCode == 0) {
            this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard covers a resume before onCreate has assigned btn. It makes the send button
        // usable again each time the screen returns to the foreground.
        if (btn != null && btn.length > 1) {
            btn[1].setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Display metrics are read first because every size and margin below is scaled from them
        // with ClientUtils.
        super.onCreate(savedInstanceState);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Both touch listeners are created here and attached only at the very end, once the
        // buttons exist.
        backtouch = new BankPaymentDelChargeConfirmBackTouchListener(this);
        sendTouch = new BankPaymentDelChargeConfirmSendTouchListener(this);
        setHelpMessage("در این فرم جزییات اطلاعات شماره حسابی که با آن شارژ منظم را خریداری کرده اید، را مشاهده می کنید، یکی از شماره های پیگیری را انتخاب و یا شماره پیگیری مورد نظر خود را وارد نمایید");
        Drawable[] dList;

        Drawable[] ds = new Drawable[1];
        com.aldaria.client.layout.WidgetBuilder WbTitle = new com.aldaria.client.layout.WidgetBuilder(layoutMain);
        Drawable[] TitleDList = new Drawable[1];

        ListItemDao lid = new ListItemDao(BankPaymentDelChargeConfirmActivity.this);
        Bundle extras = getIntent().getExtras();
        // The record arrives as a string under the "Del_B_P_ChargeConfirm" extra and is parsed by
        // ListItemDao. The rest of onCreate expects it to have a title, a summary and an items
        // array.
        tr = ListItemDao.parseRecord(extras != null ? extras.getString("Del_B_P_ChargeConfirm") : "");

        if (tr.getTitle().equals("1"))
            TitleDList[0] = getResources().getDrawable(R.drawable.charge_bank_payment_confirm);
        else
            TitleDList[0] = getResources().getDrawable(R.drawable.charge_bank_payment_confirm2);

        // mainLayout[0] is the container for every later block: the detail card, the item rows,
        // the radio column and the buttons.
        LinearLayout[] mainLayout = WbTitle.addLayouts(TitleDList, this, ClientUtils.scaleSize(new Size(230, 240), metrics), ClientUtils.scaleHeight(-60, metrics), metrics);

        com.aldaria.client.layout.WidgetBuilder WbCard = new com.aldaria.client.layout.WidgetBuilder(mainLayout[0]);
        Drawable[] dMobileNumber = new Drawable[1];
        Size mobilSize = ClientUtils.scaleSize(Sizes.numberBox, metrics);
        tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        LinearLayout[] LL_parent = WbCard.addLayoutsVertical(dMobileNumber, this, ClientUtils.scaleSize(new Size(170, 60), metrics), ClientUtils.scaleToScreen(5, metrics), ClientUtils.scaleHeight(33, metrics), 0);

        com.aldaria.client.layout.WidgetBuilder WbMainLayout = new com.aldaria.client.layout.WidgetBuilder(LL_parent[0]);
        int[] offset = new int[1];
        offset[0] = ClientUtils.scaleHeight(-10, metrics);
        int MarginTopMobileNumber = ClientUtils.scaleHeight(-15, metrics);
        int Width = ClientUtils.scaleToScreen(18, metrics);
        Size LLSize = ClientUtils.scaleSize(new Size(150, 35), metrics);

        // The first text grid shows the record detail, which is the same detail that sendRequest
        // places in the packet header.
        txt = WbMainLayout.addTextViewsGrid(new Drawable[1], this, LLSize, Width, offset[0], MarginTopMobileNumber, AppSettings.getScale());
        countText = tr.getSummary();
        // 0x77 equals Gravity.FILL, meaning fill horizontally and vertically. The same value is
        // used on every text view and the edit box.
        txt[0].setGravity(0x77);
        txt[0].setText(tr.getDetail());
        txt[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        txt[0].setTypeface(tf, Typeface.BOLD);
        /**********add edittext*************/
        Size EDsize = ClientUtils.scaleSize(new Size(130, 35), metrics);
        int right2 = ClientUtils.scaleToScreen(14, metrics);
        int top = ClientUtils.scaleHeight(-7, metrics);
        int bottom = ClientUtils.scaleHeight(0, metrics);
        // The edit box is laid out in the same card as the detail line, just below it.
        num = WbMainLayout.addEditTexts(new Drawable[1], this, EDsize, right2, top, bottom, AppSettings.getScale());
        InputFilter[] FilterArray = new InputFilter[1];
        // The length filter caps the typed number at 12 digits, the size of its field in the message.
        FilterArray[0] = new InputFilter.LengthFilter(12);
        num[0].setFilters(FilterArray);
        num[0].setGravity(0x77);
        num[0].setFocusableInTouchMode(true);
        num[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        num[0].setTypeface(tf, Typeface.BOLD);

        com.aldaria.client.layout.WidgetBuilder WbMainLayout_E = new com.aldaria.client.layout.WidgetBuilder(mainLayout[0]);
        int row_MarginTop = ClientUtils.scaleToScreen(Sizes.rowMarginTop, metrics);
        int row_Marginright = ClientUtils.scaleToScreen(Sizes.rowMarginRight, metrics);
        Size ABsize = ClientUtils.scaleSize(Sizes.amountRow, metrics);
        int MarginSum = ClientUtils.scaleToScreen(56, metrics);
        int marTop_ll = ClientUtils.scaleHeight(-4, metrics);
        int marBt_ll = 0;
        LinearLayout[] LL_ABP_P1 = WbMainLayout_E.addLayoutsPadded(new Drawable[1], this, ABsize, MarginSum, marTop_ll, marBt_ll);
        int[] offset2 = new int[2];
        com.aldaria.client.layout.WidgetBuilder WbMainLayout__E = new com.aldaria.client.layout.WidgetBuilder(LL_ABP_P1[0]);
        dList = new Drawable[2];
        Size[] size = new Size[2];
        // The five row blocks share one pattern and differ only in margins and item index. Each
        // row layout is always added, but it is given text only while fewer than countText rows
        // are filled. Example: with summary "2", rows 1 and 2 show items[0] and items[1], and rows
        // 3 to 5 stay empty.
        if (countText_forShow < Integer.parseInt(countText)) {
            countText_forShow = countText_forShow + 1;
            for (int i = 0; i < 2; i++)
                size[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            offset2[0] = ClientUtils.scaleHeight(0, metrics);
            offset2[1] = ClientUtils.scaleHeight(-12, metrics);
            int marginBottomTxt = ClientUtils.scaleHeight(5, metrics);
            // Each block replaces txt with a new pair of views and configures only txt[0]. The
            // second view of the pair is left as the builder made it.
            txt = WbMainLayout__E.addTextViewsArrayGravity(dList, this, size, marginBottomTxt, offset2, AppSettings.getScale(), 7);
            txt[0].setGravity(0x77);
            txt[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            txt[0].setTypeface(tf, Typeface.BOLD);
            // For title "2" the first item goes through normalizeDecimal and gets a leading "0".
            // For any other title it is shown unchanged.
            txt[0].setText(tr.getTitle().equals("2") ? "0" + ClientUtils.normalizeDecimal(tr.getItems()[0]) : tr.getItems()[0]);
            values[0] = txt[0].getText().toString();
        }


        com.aldaria.client.layout.WidgetBuilder WbMainLayout_P2 = new com.aldaria.client.layout.WidgetBuilder(mainLayout[0]);
        row_MarginTop = ClientUtils.scaleToScreen(Sizes.rowMarginTop, metrics);
        row_Marginright = ClientUtils.scaleToScreen(Sizes.rowMarginRight, metrics);
        ABsize = ClientUtils.scaleSize(new Size(150, 38), metrics);
        MarginSum = ClientUtils.scaleToScreen(56, metrics);
        marTop_ll = 0;
        marBt_ll = 0;
        LinearLayout[] LL_ABP_P1_1 = WbMainLayout_P2.addLayoutsPadded(new Drawable[1], this, ABsize, MarginSum, marTop_ll, marBt_ll);
        int[] offset2_1 = new int[2];
        WbMainLayout__E = new com.aldaria.client.layout.WidgetBuilder(LL_ABP_P1_1[0]);
        dList = new Drawable[2];
        Size[] size2_1 = new Size[2];
        // The second row shows items[1] unchanged when the count allows it.
        if (countText_forShow < Integer.parseInt(countText)) {
            countText_forShow = countText_forShow + 1;
            for (int i = 0; i < 2; i++)
                size2_1[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            offset2_1[0] = ClientUtils.scaleHeight(0, metrics);
            offset2_1[1] = ClientUtils.scaleHeight(-12, metrics);
            int marginBottomTxt = ClientUtils.scaleHeight(-12, metrics);
            txt = WbMainLayout__E.addTextViewsArrayGravity(dList, this, size2_1, marginBottomTxt, offset2_1, AppSettings.getScale(), 7);
            txt[0].setTypeface(tf, Typeface.BOLD);
            txt[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            txt[0].setGravity(0x77);
            txt[0].setText(tr.getItems()[1]);
            values[1] = txt[0].getText().toString();
        }
        com.aldaria.client.layout.WidgetBuilder WbMainLayout_P3 = new com.aldaria.client.layout.WidgetBuilder(mainLayout[0]);
        row_MarginTop = ClientUtils.scaleToScreen(Sizes.rowMarginTop, metrics);
        row_Marginright = ClientUtils.scaleToScreen(Sizes.rowMarginRight, metrics);
        ABsize = ClientUtils.scaleSize(new Size(150, 38), metrics);
        MarginSum = ClientUtils.scaleToScreen(56, metrics);
        marTop_ll = ClientUtils.scaleHeight(-25, metrics);
        marBt_ll = 0;
        LinearLayout[] LL_ABP_P1_2 = WbMainLayout_P3.addLayoutsPadded(new Drawable[1], this, ABsize, MarginSum, marTop_ll, marBt_ll);
        int[] offset2_2 = new int[2];
        WbMainLayout__E = new com.aldaria.client.layout.WidgetBuilder(LL_ABP_P1_2[0]);
        dList = new Drawable[2];
        Size[] size2_2 = new Size[2];
        // The third row shows items[2], using a larger upward margin than the rows before it.
        if (countText_forShow < Integer.parseInt(countText)) {
            countText_forShow = countText_forShow + 1;
            for (int i = 0; i < 2; i++)
                size2_2[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            offset2_2[0] = ClientUtils.scaleHeight(0, metrics);
            offset2_2[1] = ClientUtils.scaleHeight(-12, metrics);
            int marginBottomTxt = ClientUtils.scaleHeight(-5, metrics);
            txt = WbMainLayout__E.addTextViewsArrayGravity(dList, this, size2_2, marginBottomTxt, offset2_2, AppSettings.getScale(), 7);

            txt[0].setTypeface(tf, Typeface.BOLD);
            txt[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            txt[0].setGravity(0x77);
            txt[0].setText(tr.getItems()[2]);
            values[2] = txt[0].getText().toString();
        }
        com.aldaria.client.layout.WidgetBuilder WbMainLayout_P4 = new com.aldaria.client.layout.WidgetBuilder(mainLayout[0]);
        row_MarginTop = ClientUtils.scaleToScreen(Sizes.rowMarginTop, metrics);
        row_Marginright = ClientUtils.scaleToScreen(Sizes.rowMarginRight, metrics);
        ABsize = ClientUtils.scaleSize(new Size(150, 38), metrics);
        MarginSum = ClientUtils.scaleToScreen(56, metrics);
        marTop_ll = ClientUtils.scaleHeight(-18, metrics);
        marBt_ll = 0;
        LinearLayout[] LL_ABP_P1_3 = WbMainLayout_P4.addLayoutsPadded(new Drawable[1], this, ABsize, MarginSum, marTop_ll, marBt_ll);
        int[] offset2_3 = new int[2];
        WbMainLayout__E = new com.aldaria.client.layout.WidgetBuilder(LL_ABP_P1_3[0]);
        dList = new Drawable[2];
        Size[] size2_3 = new Size[2];
        // The fourth row shows items[3] when the count is at least 4.
        if (countText_forShow < Integer.parseInt(countText)) {
            countText_forShow = countText_forShow + 1;
            for (int i = 0; i < 2; i++)
                size2_3[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            offset2_3[0] = ClientUtils.scaleHeight(0, metrics);
            offset2_3[1] = ClientUtils.scaleHeight(-12, metrics);
            int marginBottomTxt = ClientUtils.scaleHeight(-5, metrics);
            txt = WbMainLayout__E.addTextViewsArrayGravity(dList, this, size2_3, marginBottomTxt, offset2_3, AppSettings.getScale(), 7);
            txt[0].setTypeface(tf, Typeface.BOLD);
            txt[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            txt[0].setGravity(0x77);
            txt[0].setText(tr.getItems()[3]);
            values[3] = txt[0].getText().toString();
        }

        com.aldaria.client.layout.WidgetBuilder WbMainLayout_P5 = new com.aldaria.client.layout.WidgetBuilder(mainLayout[0]);
        row_MarginTop = ClientUtils.scaleToScreen(Sizes.rowMarginTop, metrics);
        row_Marginright = ClientUtils.scaleToScreen(Sizes.rowMarginRight, metrics);
        ABsize = ClientUtils.scaleSize(new Size(150, 38), metrics);

        MarginSum = ClientUtils.scaleToScreen(56, metrics);
        marTop_ll = ClientUtils.scaleHeight(-18, metrics);
        marBt_ll = 0;
        LinearLayout[] LL_ABP_P1_4 = WbMainLayout_P5.addLayoutsPadded(new Drawable[1], this, ABsize, MarginSum, marTop_ll, marBt_ll);
        int[] offset2_4 = new int[2];
        WbMainLayout__E = new com.aldaria.client.layout.WidgetBuilder(LL_ABP_P1_4[0]);
        dList = new Drawable[2];
        Size[] size2_4 = new Size[2];
        // The fifth and last row shows items[4]. A count above 5 still fills only these five rows.
        if (countText_forShow < Integer.parseInt(countText)) {
            countText_forShow = countText_forShow + 1;
            for (int i = 0; i < 2; i++)
                size2_4[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            offset2_4[0] = ClientUtils.scaleHeight(0, metrics);
            offset2_4[1] = ClientUtils.scaleHeight(-12, metrics);
            int marginBottomTxt = ClientUtils.scaleHeight(-5, metrics);
            txt = WbMainLayout__E.addTextViewsArrayGravity(dList, this, size2_4, marginBottomTxt, offset2_4, AppSettings.getScale(), 7);

            txt[0].setTypeface(tf, Typeface.BOLD);
            txt[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            txt[0].setGravity(0x77);
            txt[0].setText(tr.getItems()[4]);
            values[4] = txt[0].getText().toString();
        }
        com.aldaria.client.layout.WidgetBuilder Rg_Text1 = new com.aldaria.client.layout.WidgetBuilder(mainLayout[0]);
        Size rgSize = ClientUtils.scaleSize(Sizes.numberBox, metrics);
        tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        // A narrow vertical layout placed beside the rows holds the radio buttons.
        LinearLayout[] LL_PNG = Rg_Text1.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(new Size(25, 120), metrics), ClientUtils.scaleToScreen(184, metrics), ClientUtils.scaleHeight(-115, metrics), ClientUtils.scaleToScreen(10, metrics));

        com.aldaria.client.layout.WidgetBuilder RgB = new com.aldaria.client.layout.WidgetBuilder(LL_PNG[0]);
        Size RG2Size1 = ClientUtils.scaleSize(new Size(25, 20), metrics);
        int RG2_MarginLeft1 = ClientUtils.scaleToScreen(-3, metrics);
        int RG2_MarginTop1 = ClientUtils.scaleHeight(-2, metrics);
        int RG2_MarginB1 = ClientUtils.scaleHeight(4, metrics);
        int recordCount = ClientUtils.scaleHeight(25, metrics);
        // One radio button is created per counted item, even if that count is more than five. Each
        // button's click listener gets its index i, which matches the row index and the slot in
        // values.
        imgtxt = RgB.addRadioButtons(ds, this, RG2Size1, RG2_MarginLeft1, RG2_MarginTop1, recordCount, Integer.parseInt(countText));
        for (int i = 0; i < Integer.parseInt(countText); i++)
            imgtxt[i].setOnClickListener(new BankPaymentDelChargeConfirmItemClickListener(BankPaymentDelChargeConfirmActivity.this, i));

        // txt is cleared once layout is done, so the field no longer points at the row views.
        txt = null;
        com.aldaria.client.layout.WidgetBuilder[] wb_btn = new com.aldaria.client.layout.WidgetBuilder[1];
        com.aldaria.client.layout.WidgetBuilder WbTitle_btn = new com.aldaria.client.layout.WidgetBuilder(mainLayout[0]);
        Size titleSize = ClientUtils.scaleSize(Sizes.title, metrics);
        if (metrics.heightPixels > metrics.widthPixels) {
            int smartheight = titleSize.height;
        } else
            ClientUtils.scaleHeight(titleSize.height, metrics);

        Size labelSize = ClientUtils.scaleSize(Sizes.label, metrics);
        com.aldaria.client.layout.WidgetBuilder WbP1_Btn = new com.aldaria.client.layout.WidgetBuilder(mainLayout[0]);
        Drawable[] DrawableSizes_Btn = new Drawable[1];
        LLSize = ClientUtils.scaleSize(new Size(216, 40), metrics);
        if (metrics.heightPixels > metrics.widthPixels) {
            int smartheight = LLSize.height;
        } else
            ClientUtils.scaleHeight(LLSize.height, metrics);

        Width = ClientUtils.scaleToScreen(15, metrics);
        int marginTop_rl = ClientUtils.scaleHeight(-18, metrics);
        int marginBottom_rl = 0;
        LinearLayout[] rl_Btn = WbP1_Btn.addLayoutsPadded(DrawableSizes_Btn, BankPaymentDelChargeConfirmActivity.this, LLSize, Width, marginTop_rl, marginBottom_rl);

        Size back = ClientUtils.scaleSize(Sizes.backButton, metrics);
        int send_left = ClientUtils.scaleToScreen(9, metrics);
        int send_right = ClientUtils.scaleToScreen(10, metrics);

        Drawable[] sizelistBtn = new Drawable[2];

        wb_btn[0] = new com.aldaria.client.layout.WidgetBuilder(rl_Btn[0]);
        sizelistBtn[0] = getResources().getDrawable(R.drawable.button_back_up);
        sizelistBtn[1] = getResources().getDrawable(R.drawable.button_send_up);

        // The back drawable comes first and the send drawable second, which fixes btn[0] as back
        // and btn[1] as send.
        btn = wb_btn[0].addButtonRowPair(sizelistBtn, this, back, send_left, ClientUtils.scaleHeight(10, metrics), send_right);
        // The listeners are attached last because btn is only assigned by the call above.
        btn[0].setOnTouchListener(backtouch);
        btn[1].setOnTouchListener(sendTouch);
    }

}

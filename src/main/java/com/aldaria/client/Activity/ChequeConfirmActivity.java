/*
 * Collects the details of an issued cheque, checks them, and packs them into a byte message that
 * ProgressDialogActivity receives for sending. onCreate builds a background layout holding a form
 * of five numeric fields (account, series, serial, date, amount), a two-character serial suffix
 * field, a search button, and back and send buttons. The account field is read-only: the search
 * button opens AccountListActivity for a result, and onActivityResult copies the chosen account
 * number and type back into the form. The send button runs sendCheque. It shows a MessageActivity
 * when a check fails; otherwise it starts the progress screen for a result that can close this
 * form.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.layout.AutoFocusWatcher;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class ChequeConfirmActivity extends BaseActivity {

    /**
     * Holds the search button during onCreate, then the back (0) and send (1) buttons; onResume
     * reads index 1.
     */
    Button buttons[] = null;
    /**
     * One two-character field whose text is appended to the serial field's text to form the
     * 8-character serial.
     */
    EditText[] serialSuffixFields;
    /**
     * Form fields by index: 0 account (read-only, max 10), 1 series (max 6), 2 serial (max 6), 3
     * date (max 8), 4 amount (max 19). sendCheque reads them by these indexes.
     */
    EditText[] chequeFields;
    /**
     * Account type from the picker's ACC_TYPE extra, passed to SmsPacketBuilder for the header. It
     * stays 0 until an account is picked.
     */
    public byte accountType;

    /**
     * Opens the account picker when the finger lifts; returning false lets the button's own touch
     * handling still run.
     */
    private View.OnTouchListener searchTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                openAccountSelection();
            }
            return false;
        }

    };

    /**
     * Closes the form through closeScreen.
     */
    private View.OnTouchListener backTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                closeScreen();
            }
            return false;
        }

    };
    /**
     * Runs sendCheque on release.
     */
    private View.OnTouchListener sendTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                sendCheque();
            }
            return false;
        }

    };

    private TextWatcher dateTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }


        @Override
        public void afterTextChanged(Editable s) {
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


    };

    private TextWatcher amountTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int after) {
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };


    /**
     * When SharedStrings.isEmpty() is true, a MessageActivity with archiveID -1 opens. Otherwise
     * AccountListActivity opens with CMD 12 for a source account. The DAO is loaded and released
     * before that check.
     */
    private void openAccountSelection() {
        com.aldaria.client.dao.ConnectionCheckDAO connectionCheckDAO = new com.aldaria.client.dao.ConnectionCheckDAO(ChequeConfirmActivity.this);
        connectionCheckDAO.loadAllSettings();
        connectionCheckDAO.release();

        Intent intent;
        Bundle bundle = new Bundle();
        if (SharedStrings.isEmpty()) {
            intent = new Intent(ChequeConfirmActivity.this, MessageActivity.class);
            bundle.putInt("archiveID", -1);
            bundle.putString("message", PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
        } else {
            intent = new Intent(ChequeConfirmActivity.this, AccountListActivity.class);
            bundle.putByte("CMD", (byte) 12);
            bundle.putBoolean("isDestinationAccount", false);
        }
        intent.putExtras(bundle);
        // The picker's answer is matched in onActivityResult by result code 10, not by this
        // request code 10.
        startActivityForResult(intent, 10);
    }

    private void closeScreen() {
        // An Exception from finish is printed and not rethrown, so it does not escape the back
        // listener.
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Validates the form and sends the cheque details as an SMS request
    private void sendCheque() {
        boolean isValid = true;
        String accountNumber = chequeFields[0].getText().toString().trim();
        String seriesNumber = chequeFields[1].getText().toString().trim();
        // The serial is the serial field followed by the suffix, e.g. "123456" + "78" gives
        // "12345678". The 6- and 2-character filters keep it within the 8 bytes copied below.
        String serialNumber = chequeFields[2].getText().toString().trim() + serialSuffixFields[0].getText().toString().trim();
        // Slashes are removed, e.g. "99/01/15" becomes "990115", six digits for the 6-byte date
        // slot.
        String date = chequeFields[3].getText().toString().trim().replaceAll("[/]", "");
        // Every non-digit is dropped, e.g. "1,500,000" becomes "1500000". An amount with no digits
        // becomes empty and fails the amount check.
        String amount = chequeFields[4].getText().toString().trim().replaceAll("[^\\d]", "");
        // The error screen uses archiveID -1 and opens only when a check fails.
        Intent intent = new Intent(ChequeConfirmActivity.this, MessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("archiveID", -1);
        // Checks run in field order: account, series, serial, date (non-empty and
        // ClientUtils.isValidDate), then amount. The first failure sets the message, and the later
        // ones in this chain are not tested.
        if (accountNumber.length() <= 0) {
            bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
            isValid = false;
        } else if (seriesNumber != null && seriesNumber.length() != 0) {
            if (serialNumber != null && serialNumber.length() != 0) {
                if (date != null && date.length() != 0 && ClientUtils.isValidDate(date)) {
                    if (amount == null || amount.length() == 0) {
                        bundle.putString("message", PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
                        isValid = false;
                    }
                } else {
                    bundle.putString("message", PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0627\u0631\u064a\u062e \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f"));
                    isValid = false;
                }
            } else {
                bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
                isValid = false;
            }
        } else {
            bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
            isValid = false;
        }
        // Repeats the date test on its own, so a non-empty invalid date replaces any earlier
        // message. For example, an empty account plus a bad date shows the date message.
        if (!String.valueOf(date.trim()).equals("") && !ClientUtils.isValidDate(date)) {
            bundle.putString("message", PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0627\u0631\u064a\u062e \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f"));
            isValid = false;
        }
        // A failure opens MessageActivity without asking for a result, so this form stays open for
        // correction.
        if (!isValid) {
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if (isValid) {
            byte[] header = SmsPacketBuilder.buildShortPacket((byte) 12, AppSettings.getHost(), accountType, accountNumber);
            // Packet layout: header, 6 bytes of series, 8 of serial, 6 of date, 1 amount-length
            // byte, then the amount digits. For example, a 20-byte header and amount "1500000"
            // give 20+6+8+6+1+7 = 48 bytes.
            byte[] smsMessage = new byte[header.length + 6 + 8 + 6 + 1 + amount.length()];
            System.arraycopy(header, 0, smsMessage, 0, header.length);
            int offset = header.length;
            // arraycopy takes exactly 6 bytes here, so the converted, padded value must be at
            // least 6 bytes long or the copy throws. The same holds for the 8- and 6-byte slots
            // below.
            System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(seriesNumber, 6)), 0, smsMessage, offset, 6);
            offset += 6;
            System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(serialNumber, 8)), 0, smsMessage, offset, 8);
            offset += 8;
            System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(date, 6)), 0, smsMessage, offset, 6);
            offset += 6;
            // An amount of "0" writes a length byte of 0 and no digits; its one reserved trailing
            // byte stays 0 from array creation. Otherwise the byte holds the digit count, at most
            // 19 under the amount field's filter.
            if (amount.equals("0")) {
                smsMessage[offset] = 0;
            } else {
                smsMessage[offset] = (byte) amount.length();
            }
            // offset moves past the length byte only when digits follow it.
            if (amount.length() > 0 && !amount.equals("0")) {
                offset++;
                amount.length();
                System.arraycopy(ClientUtils.toByteArray(amount), 0, smsMessage, offset, amount.length());
            }
            Bundle smsBundle = new Bundle();
            // The packet and a wait message go to ProgressDialogActivity under the keys smsMessage
            // and message.
            smsBundle.putByteArray("smsMessage", smsMessage);
            smsBundle.putString("message", " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
            Intent progressIntent = new Intent(ChequeConfirmActivity.this, ProgressDialogActivity.class);
            progressIntent.putExtras(smsBundle);
            startActivityForResult(progressIntent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 closes this form, and so does 0 from the progress screen (request code 0).
        // Backing out of the account picker leaves the form open.
        if ((resultCode == 1) || (requestCode == 0 && resultCode == 0)) {
            finish();
        } else if (resultCode == 10) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                accountType = bundle.getByte("ACC_TYPE");
                chequeFields[0].setText(bundle.getString("ACC_NUM"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited smsReceiver is registered once per action.
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        String msg = "\u0628\u0627 \u0627\u0639\u0644\u0627\u0645 \u0645\u0634\u062e\u0635\u0627\u062a \u0686\u0643\u0647\u0627\u064a \u0635\u0627\u062f\u0631\u0647 \u0627\u0632 \u062d\u0633\u0627\u0628 \u062c\u0627\u0645 \u062e\u0648\u062f \u0628\u0647 \u0628\u0627\u0646\u0643 \u0627\u0632 \u067e\u0631\u062f\u0627\u062e\u062a \u0686\u0643\u0647\u0627\u064a \u062f\u0633\u062a\u0643\u0627\u0631\u064a \u0634\u062f\u0647 \u062c\u0644\u0648\u06af\u064a\u0631\u064a \u0646\u0645\u0627\u064a\u064a\u062f. \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0635\u0641\u062d\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628\u0647\u0627 \u0634\u062f\u0647 \u0648 \u062d\u0633\u0627\u0628 \u062c\u0627\u0645 \u0645\u0648\u0631\u062f \u0646\u0638\u0631\u062e\u0648\u062f\u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0641\u0631\u0645 \u0631\u0627 \u062a\u0643\u0645\u064a\u0644 \u0641\u0631\u0645\u0627\u064a\u064a\u062f. \u0643\u0644\u064a\u062f \u0627\u0631\u0633\u0627\u0644 \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f. \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u0634\u062e\u0635\u0627\u062a \u0647\u0631 \u0628\u0631\u06af \u0686\u06a9 \u0631\u0627 \u0686\u0646\u062f \u0628\u0627\u0631 \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f";

        setHelpMessage(msg);
        Drawable[] layoutImages =
                {getResources().getDrawable(R.drawable.back_cheque_confirm),

                };
        WidgetBuilder widgetBuilder = new WidgetBuilder(layoutMain);
        // A single background layout, moved up by a scaled 60, holds the form and the buttons.
        // Each WidgetBuilder below wraps the layout that its widgets go into.
        LinearLayout layoutsHeader[] = widgetBuilder.addLayouts(layoutImages, this, ClientUtils.scaleSizeWithClamp(Sizes.CHEQUE_CONFIRM_BACKGROUND, displaymetrics), ClientUtils.scaleHeight(-(60), displaymetrics), displaymetrics);

        widgetBuilder = new WidgetBuilder(layoutsHeader[0]);

        Size defaultTextBoxSize;
        int textSize;
        LinearLayout layoutsAccount[];
        Typeface typeface;

        Size scrollViewSize = ClientUtils.scaleSizeWithClamp(Sizes.CHEQUE_CONFIRM_SCROLL, displaymetrics);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        int textColor = Color.rgb(147, 0, 0);

        layoutsAccount = widgetBuilder.addLayoutsVertical(new Drawable[1], this,
                ClientUtils.scaleSizeWithClamp(Sizes.CHEQUE_CONFIRM_FORM, displaymetrics), ClientUtils.scaleWidth(3, displaymetrics), ClientUtils.scaleHeight(30, displaymetrics), 0);

        widgetBuilder = new WidgetBuilder(layoutsAccount[0]);
        // Field sizes follow the chequeFields order; series and serial share one size.
        Size sizes[] = new Size[5];
        sizes[0] = ClientUtils.scaleSizeWithClamp(Sizes.ACCOUNT_FIELD, displaymetrics);
        sizes[1] = ClientUtils.scaleSizeWithClamp(Sizes.SERIES_FIELD, displaymetrics);
        sizes[2] = sizes[1];
        sizes[3] = ClientUtils.scaleSizeWithClamp(Sizes.DATE_FIELD, displaymetrics);
        sizes[4] = ClientUtils.scaleSizeWithClamp(Sizes.AMOUNT_FIELD, displaymetrics);
        float scale = 1;
        if (displaymetrics.density < 1)
            scale = displaymetrics.density;
        else
            scale = AppSettings.getScale();
        // Five fields with no background drawable, returned in the order of sizes. That order
        // fixes the indexes used everywhere else.
        chequeFields = widgetBuilder.addEditTextsArray(new Drawable[5], this, sizes, ClientUtils.scaleWidth(-3, displaymetrics), ClientUtils.scaleHeight(-3, displaymetrics), ClientUtils.scaleHeight(-12, displaymetrics), AppSettings.getScale());
        InputFilter[] fArray ={new InputFilter.LengthFilter(10)};
        // Input type 2 is InputType.TYPE_CLASS_NUMBER, which gives a numeric keyboard; the same
        // value is set on every field here.
        chequeFields[0].setInputType(2);

        chequeFields[0].setTypeface(typeface, Typeface.BOLD);
        chequeFields[0].setFilters(fArray);

        // The account field cannot be typed into, since only the picker fills it. Black text
        // overrides the disabled text color.
        chequeFields[0].setFocusable(false);
        chequeFields[0].setEnabled(false);
        chequeFields[0].setTextColor(Color.BLACK);


        // The series and serial fields share this 6-character filter.
        InputFilter[] fArray2 ={new InputFilter.LengthFilter(6)};
        chequeFields[1].setInputType(2);

        chequeFields[1].setTypeface(typeface, Typeface.BOLD);
        chequeFields[1].setFilters(fArray2);


        chequeFields[2].setInputType(2);

        chequeFields[2].setTypeface(typeface, Typeface.BOLD);
        chequeFields[2].setFilters(fArray2);

        // Focus moves down from the serial field to the suffix field, which takes R.id.serial_id
        // below. From there it moves to the date field, R.id.date_id.
        chequeFields[2].setNextFocusDownId(R.id.serial_id);


        InputFilter[] fArray3 ={new InputFilter.LengthFilter(8)};
        chequeFields[3].setInputType(2);

        chequeFields[3].setTypeface(typeface, Typeface.BOLD);
        chequeFields[3].addTextChangedListener(dateTextWatcher);
        // The date field allows 8 characters so slashes can be typed; sendCheque strips them.
        chequeFields[3].setFilters(fArray3);
        chequeFields[3].setId(R.id.date_id);

        // 19 characters caps the amount, so its digit count fits in the packet's single length
        // byte.
        InputFilter[] fArray4 ={new InputFilter.LengthFilter(19)};
        chequeFields[4].setInputType(2);
        chequeFields[4].setTypeface(typeface, Typeface.BOLD);

        chequeFields[4].addTextChangedListener(amountTextWatcher);
        chequeFields[4].setFilters(fArray4);


        widgetBuilder = new WidgetBuilder(layoutsAccount[0]);
        Drawable[] layoutImages2 =
                {getResources().getDrawable(R.drawable.button_search_up)};

        // The search button sits in the form, moved up by a scaled 123. The array is cleared after
        // the listener is bound, so buttons can later hold back and send.
        buttons = widgetBuilder.addButtonRowPair(layoutImages2, this, ClientUtils.scaleWidthRect(Sizes.SEARCH_BUTTON, displaymetrics),
                ClientUtils.scaleWidth(120, displaymetrics), -ClientUtils.scaleHeight(123, displaymetrics), 0);

        buttons[0].setOnTouchListener(searchTouchListener);
        buttons=null;
        layoutImages2 =
                new Drawable[1];

        Size serialSuffixSize = ClientUtils.scaleWidthRect(Sizes.SERIAL_SUFFIX_FIELD, displaymetrics);
        // One suffix field with no background image.
        serialSuffixFields = widgetBuilder.addEditTexts(layoutImages2, this, serialSuffixSize, ClientUtils.scaleWidth(70, displaymetrics),
                ClientUtils.scaleHeight(19, displaymetrics), 0, AppSettings.getScale());

        // AutoFocusWatcher receives 6, the serial field's maximum length, and the suffix field.
        chequeFields[2].addTextChangedListener(new AutoFocusWatcher(6, serialSuffixFields[0]));


        fArray4 = new InputFilter[1];
        // The suffix takes two characters, completing the 8-character serial.
        fArray4[0] = new InputFilter.LengthFilter(2);
        serialSuffixFields[0].setInputType(2);

        serialSuffixFields[0].setTypeface(typeface, Typeface.BOLD);

        serialSuffixFields[0].setFilters(fArray4);
        serialSuffixFields[0].setId(R.id.serial_id);
        serialSuffixFields[0].setNextFocusDownId(R.id.date_id);


        defaultTextBoxSize = ClientUtils.scaleWidthRect(Sizes.LABEL_BOX, displaymetrics);
        textSize = ClientUtils.scaleWidth(75, displaymetrics);
        int bgTextColor = Color.rgb(0, 0, 120);

        widgetBuilder = new WidgetBuilder(layoutsHeader[0]);

        Size buttonSize = ClientUtils.scaleSizeWithClamp(Sizes.CONFIRM_BUTTON, displaymetrics);
        if (displaymetrics.heightPixels > displaymetrics.widthPixels) { // portrait
            int buttonHeight = buttonSize.height;
        } else
            ClientUtils.scaleHeight(buttonSize.height, displaymetrics);
        ClientUtils.scaleSizeWithClamp(Sizes.CONFIRM_BUTTON_AREA, displaymetrics);
        LinearLayout layoutsButton[];
        widgetBuilder = new WidgetBuilder(layoutsHeader[0]);

        // Button bar layout inside the background layout; back and send are placed in it.
        layoutsButton = widgetBuilder.addLayoutsPadded(new Drawable[1], this,
                ClientUtils.scaleWidthRect(Sizes.BUTTON_BAR, displaymetrics), ClientUtils.scaleWidth(9, displaymetrics),
                ClientUtils.scaleHeight(2, displaymetrics), 0);


        widgetBuilder = new WidgetBuilder(layoutsButton[0]);

        Drawable[] buttonImages =
                {getResources().getDrawable(R.drawable.button_back_up),
                        getResources().getDrawable(R.drawable.button_send_up)

                };

        // Index 0 is back and index 1 is send, matching buttonImages.
        buttons = widgetBuilder.addButtonRowPair(buttonImages, this,
                ClientUtils.scaleWidthRect(Sizes.BACK_SEND_BUTTON, displaymetrics), ClientUtils.scaleWidth(9, displaymetrics), 0, ClientUtils.scaleWidth(10, displaymetrics));

        buttons[0].setOnTouchListener(backTouchListener);
        buttons[1].setOnTouchListener(sendTouchListener);


    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate, when buttons holds back and send. The length check keeps
        // index 1 in range, and send is re-enabled on each return to the form.
        if (buttons != null && buttons.length > 1)
            buttons[1].setEnabled(true);
    }


}

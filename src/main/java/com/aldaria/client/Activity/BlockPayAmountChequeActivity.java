/*
 * Shows a form for blocking a cheque amount. The form has three numeric fields for series, serial
 * and amount, a two-digit field appended to the serial, and back and send buttons. Touch listeners
 * built with this activity are attached to the two buttons. sendRequest checks the fields in order
 * and then either opens MessageActivity with the message for the first failed check, or builds an
 * SMS packet and starts ProgressDialogActivity for a result. onActivityResult closes the screen on
 * result codes 0 or 1, and stores the ACC_TYPE extra on codes 10 or 13.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.AutoFocusWatcher;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

public class BlockPayAmountChequeActivity extends BaseActivity {
    /**
     * Assigned only in onActivityResult, from the ACC_TYPE extra returned with result code 10 or
     * 13.
     */
    public byte accType;
    /**
     * Filled in onCreate. Index 0 is the series, 1 the serial and 2 the amount, and sendRequest
     * reads them by these indices.
     */
    EditText[] chequeInputs;
    /**
     * Holds one two-character field whose text is appended to the serial in sendRequest.
     */
    EditText[] suffixInputs;
    /**
     * Ends onCreate holding the back/send pair at indices 0 and 1, which onResume relies on.
     */
    Button[] buttons;

    {
        buttons = null;
    }

    /**
     * These listeners are built with a reference to this activity and attached to the buttons at
     * the end of onCreate.
     */
    private View.OnTouchListener backTouchListener = new BlockPayAmountBackTouchListener(this);
    private View.OnTouchListener sendTouchListener = new BlockPayAmountSendTouchListener(
            this);
    /**
     * Attached only to the amount field (chequeInputs[2]).
     */
    private TextWatcher chequeWatcher = new BlockPayAmountGroupTextWatcher(this);

    /**
     * Closes the activity. Any exception from finish is only printed, so the caller never sees
     * one.
     */
    void goBack() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Validates series, serial and amount, then sends the block request as SMS
    void sendRequest() {
        boolean valid = true;
        String series = chequeInputs[0].getText().toString().trim();
        // The serial is the main field plus the suffix, so "123456" and "78" become "12345678".
        // Its length check below therefore counts both parts.
        String serial = chequeInputs[1].getText().toString().trim()
                + suffixInputs[0].getText().toString().trim();
        // Every non-digit character is removed before validation, so "1,250" becomes "1250" and a
        // field holding only separators becomes empty.
        String amount = chequeInputs[2].getText().toString().trim().replaceAll("[^\\d]", "");
        Intent messageIntent = new Intent(this, MessageActivity.class);
        Bundle messageBundle = new Bundle();
        // Both the error path and MessageActivity receive archiveID -1 in the same bundle.
        messageBundle.putInt("archiveID", -1);
        // The checks are nested, so only the first failed one sets a message: the series needs at
        // least 4 characters, then the combined serial at least 4.
        if (series != null && series.length() >= 4) {
            if (serial != null && serial.length() >= 4) {
                // The length test comes before parseLong, so parseLong only ever sees 1 to 15
                // digits, which always fit in a long. "000" passes the length test but parses to
                // 0, so it is rejected.
                if (amount == null || amount.length() == 0 || amount.length() > 15
                        || Long.parseLong(amount) == 0L) {
                    messageBundle.putString("message",
                            PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
                    valid = false;
                }
            } else {
                messageBundle.putString("message",
                        PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
                valid = false;
            }
        } else {
            messageBundle.putString("message",
                    PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
            valid = false;
        }
        // On any failed check the message screen is shown and no packet is built.
        if (!valid) {
            messageIntent.putExtras(messageBundle);
            startActivity(messageIntent);
        }
        if (valid) {
            // The packet combines the configured host with the validated strings. If the builder
            // returns null, nothing further happens and no screen is opened.
            byte[] smsMessage = SmsPacketBuilder.buildSizedPacket(
                    AppSettings.getHost(), series, serial, amount);
            if (smsMessage != null) {
                Bundle progressBundle = new Bundle();
                progressBundle.putByteArray("smsMessage", smsMessage);
                progressBundle.putString("message",
                        " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
                Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
                progressIntent.putExtras(progressBundle);
                // Request code 0. The outcome comes back through onActivityResult's resultCode.
                startActivityForResult(progressIntent, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle extras = null;

        // Codes 0 and 1 close this form. Codes 10 and 13 are handled the same way, and any other
        // code leaves the activity open unchanged.
        if (resultCode == 1
                || resultCode == 0) {
            finish();

        } else if (resultCode == 10) {
            extras = data.getExtras();
            if (extras != null) {
                this.accType = extras.getByte("ACC_TYPE");
            }

        } else if (resultCode == 13) {
            extras = data.getExtras();
            if (extras != null) {
                this.accType = extras.getByte("ACC_TYPE");
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same smsReceiver is registered for two custom actions, one for received and one for
        // read data SMS.
        registerReceiver(smsReceiver, new IntentFilter(
                "com.aldaria.RECIVE_DATA_SMS"));

        registerReceiver(smsReceiver, new IntentFilter(
                "com.aldaria.READ_DATA_SMS"));

        // The display metrics feed every scale call below, so all sizes and offsets follow the
        // screen size.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        setHelpMessage("\u062f\u0631 \u0635\u0648\u0631\u062a\u06cc\u06a9\u0647 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0633\u0627\u0645\u0627\u0646\u0647 \u0647\u0645\u0631\u0627\u0647 \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u06a9 \u0686\u06a9\u06cc \u0628\u0647 \u0634\u0645\u0627 \u0648\u0627\u06af\u0630\u0627\u0631 \u0634\u062f\u0647 \u0628\u0627\u0634\u062f \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u0648\u0631\u0648\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0622\u0646 \u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0645\u0628\u0644\u063a \u0686\u06a9 \u0631\u0627 \u0631\u0632\u0631\u0648 \u0646\u0645\u0627\u0626\u06cc\u062f .");


        Size sz;
        LinearLayout layouts[];
        LinearLayout inputLayouts[];

        // form
        layouts = new WidgetBuilder(layoutMain).addLayouts(
                new Drawable[]{this.getResources().getDrawable(
                        R.drawable.cheque_block_form)},
                this,

                ClientUtils.scaleSizeWithClamp(Sizes.CHEQUE_FORM,
                        metrics),

                ClientUtils.scaleHeight(-60,
                        metrics), metrics);

        // The input row is built inside the first layout returned for the form background.
        WidgetBuilder builderCheque = new WidgetBuilder(
                layouts[0]);

        ClientUtils.scaleSizeWithClamp(Sizes.CHEQUE_FIELD,
                metrics);

        // This font, in bold, is applied to all four input fields.
        Typeface face = Typeface
                .createFromAsset(
                        this.getAssets(),
                        "fonts/BYEKAN.TTF");

        int chequePrimaryColor = Color.rgb(147, 0, 0);
        // A single vertical row inside the form holds the three main inputs.
        inputLayouts = builderCheque
                .addLayoutsVertical(new Drawable[1],
                        this,

                        ClientUtils.scaleSizeWithClamp(Sizes.CHEQUE_INPUT_ROW,
                                metrics),

                        ClientUtils.scaleToScreen(3,
                                metrics),

                        ClientUtils.scaleHeight(35,
                                metrics), 0);
        builderCheque = new WidgetBuilder(inputLayouts[0]);
        // The widths come from the series and serial size constants plus a fixed 140x35 base for
        // the amount, each scaled to the screen.
        chequeInputs = builderCheque.addEditTextsArray(new Drawable[3],
                this,

                new Size[]{ClientUtils.scaleSizeWithClamp(Sizes.SERIES_INPUT, metrics), ClientUtils.scaleSizeWithClamp(Sizes.SERIAL_INPUT, metrics), ClientUtils.scaleSize(new Size(140, 35), metrics),},

                ClientUtils.scaleToScreen(-2,
                        metrics),

                ClientUtils.scaleHeight(-8,
                        metrics),

                ClientUtils.scaleHeight(-10,
                        metrics),

                AppSettings.getScale());

        InputFilter[] digitsFilterArray = new InputFilter[1];

        // series
        digitsFilterArray[0] = new InputFilter.LengthFilter(6);
        // Each of the series and serial fields is limited to 6 numeric characters.
        chequeInputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        chequeInputs[0].setTypeface(face, Typeface.BOLD);
        chequeInputs[0].setFilters(digitsFilterArray);

        // سريال
        digitsFilterArray[0] = new InputFilter.LengthFilter(6);
        chequeInputs[1].setInputType(InputType.TYPE_CLASS_NUMBER);
        chequeInputs[1].setTypeface(face, Typeface.BOLD);
        chequeInputs[1].setFilters(digitsFilterArray);

        // Focus chain: serial, then the suffix (serial_id, assigned later), then the amount
        // (IR0_id).
        chequeInputs[1].setNextFocusDownId(R.id.serial_id);

        // amount
        digitsFilterArray = new InputFilter[1];
        // Allows 19 characters, although sendRequest rejects more than 15 digits once non-digits
        // are stripped.
        digitsFilterArray[0] = new InputFilter.LengthFilter(19);
        chequeInputs[2].setInputType(InputType.TYPE_CLASS_NUMBER);
        chequeInputs[2].setTypeface(face, Typeface.BOLD);
        chequeInputs[2].setFilters(digitsFilterArray);
        chequeInputs[2].addTextChangedListener(chequeWatcher);
        // This id is the target of the suffix field's next-focus link.
        chequeInputs[2].setId(R.id.IR0_id);

        WidgetBuilder builder = null;
        builder = new WidgetBuilder(
                inputLayouts[0]);
        sz = ClientUtils.scaleSize(
                Sizes.SPACER_BUTTON,
                metrics);
        // A spacer button row is placed in the input row, and the field is cleared right after so
        // it later holds only the navigation pair.
        this.buttons = builder.addButtonRowAt(
                new Drawable[1],
                this,

                sz, ClientUtils
                        .scaleToScreen(120,
                                metrics),

                -ClientUtils.scaleHeight(77,
                        metrics), 0);

        this.buttons = null;

        // سريال
        sz = ClientUtils.scaleSize(
                Sizes.SERIAL_SUFFIX_INPUT,
                metrics);

        // A small scaled upward offset places the suffix next to the serial field.
        int minus = ClientUtils.scaleHeight(
                -4, metrics);
        // The suffix field sits in the same input row, offset horizontally by a scaled 103.
        suffixInputs = builder.addEditTexts(new Drawable[1],
                this,

                sz,

                ClientUtils
                        .scaleToScreen(103,
                                metrics),

                minus, 0,

                ClientUtils.getFontSize(metrics));

        {

            // The watcher is given 6, matching the serial's length filter, together with the
            // suffix field as its target.
            this.chequeInputs[1].addTextChangedListener(
                    new AutoFocusWatcher(6,
                            this.suffixInputs[0]));

            digitsFilterArray = new InputFilter[1];
            // The suffix takes at most 2 characters, so the combined serial has at most 8.
            digitsFilterArray[0] = new InputFilter.LengthFilter(
                    2);
            suffixInputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            suffixInputs[0].setTypeface(face, Typeface.BOLD);
            suffixInputs[0].setFilters(digitsFilterArray);
            // Its id lets the serial field's next-focus link reach this field.
            suffixInputs[0].setId(R.id.serial_id);

            suffixInputs[0].setNextFocusDownId(R.id.IR0_id);


        }

        {

            WidgetBuilder builders = new WidgetBuilder(
                    layouts[0]);

            Size size = ClientUtils.scaleSizeWithClamp(
                    Sizes.NOTE_TEXT,
                    metrics);

            // Portrait means the screen is taller than it is wide. In landscape the note height is
            // scaled again.
            boolean portrait = metrics.heightPixels > metrics.widthPixels;

            int height;

            if (portrait) {
                height = size.height;
            } else {
                height = ClientUtils.scaleHeight(
                        size.height, metrics);
            }
            int blue = Color.rgb(0,

                    0,

                    120);

            ClientUtils.scaleSizeWithClamp(
                    Sizes.NOTE_LABEL,
                    metrics);
        }

        {
            WidgetBuilder builderButtons = null;
            {
                // The layouts variable is reused for a padded row inside the form that holds the
                // navigation buttons.
                layouts = new WidgetBuilder(
                        layouts[0]).addLayoutsPadded(
                        new Drawable[1],
                        this,
                        ClientUtils
                                .scaleSize(Sizes.BUTTON_ROW,
                                        metrics),
                        ClientUtils
                                .scaleToScreen(9,
                                        metrics),
                        ClientUtils
                                .scaleHeight(-4,
                                        metrics), 0);

                builderButtons = new WidgetBuilder(
                        layouts[0]);

                // The drawables are given in back, send order, which fixes the indices used for
                // the listeners below.
                this.buttons = builderButtons
                        .addButtonRowPair(new Drawable[]{
                                        this.getResources()
                                                .getDrawable(
                                                        R.drawable.button_back_up),
                                        this.getResources()
                                                .getDrawable(
                                                        R.drawable.button_send_up)},
                                this,

                                ClientUtils
                                        .scaleSize(
                                                Sizes.NAV_BUTTON,
                                                metrics),

                                ClientUtils
                                        .scaleToScreen(
                                                9,
                                                metrics), 0,

                                ClientUtils
                                        .scaleToScreen(
                                                10,
                                                metrics));

                this.buttons[0]
                        .setOnTouchListener(this.backTouchListener);
                this.buttons[1]
                        .setOnTouchListener(this.sendTouchListener);
                // The send button gets an id and is made focusable, also in touch mode, so it can
                // hold focus.
                this.buttons[1].setId(R.id.date_id);
                this.buttons[1].setFocusable(true);
                this.buttons[1].setFocusableInTouchMode(true);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables send each time the activity resumes, for example on returning from the
        // progress or message screen. The buttons set in onCreate must therefore exist by now.
        this.buttons[1].setEnabled(true);
    }
}

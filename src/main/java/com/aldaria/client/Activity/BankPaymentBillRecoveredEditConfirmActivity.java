/*
 * Parses a record string passed in the launching Intent into a ServiceRecord and builds a form
 * from it. The form holds the record's detail text, a numeric input of up to 13 characters, up to
 * five rows of item numbers, one radio button per counted item, and back and send buttons. The
 * static sendRequest reads inputFields[0] and billInfo, so it works only after onCreate has built
 * the form. Its progress screen is started for a result, and onActivityResult closes this screen
 * when that result code is 0. onResume re-enables the send button whenever the screen comes back
 * to the foreground.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aldaria.client.dao.ListHeaderDao;
import com.aldaria.client.dto.ServiceRecord;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.PersianTextShaper;

/**
 * Builds its whole layout in code through WidgetBuilder, with sizes given in design units and
 * scaled to the display, rather than from an XML layout.
 */
public class BankPaymentBillRecoveredEditConfirmActivity extends BaseActivity {

    /**
     * Counts the item rows filled so far in onCreate. Each of the five row blocks fills only while
     * counter is below itemCount, so at most min(itemCount, 5) rows get text.
     */
    private int counter = 0;
    private float scale = 0;
    /**
     * Scratch holder for whichever TextViews were created last. It is reassigned by every row
     * block and cleared at the end of onCreate.
     */
    private TextView[] tvA = null;
    RadioButton[] radioButtons;
    EditText[] inputFields;
    /**
     * Text of each filled item row, by position 0 to 4. Rows that are not filled keep null, so
     * with itemCount 2 only values[0] and values[1] are set.
     */
    String[] values = new String[5];
    /**
     * billInfo's count as a string. It is parsed back with Integer.parseInt for each row check,
     * for the radio button count and for the listener loop.
     */
    String itemCount = null;
    Typeface typeface;
    Button[] buttons = null;
    ServiceRecord billInfo;
    /**
     * The back and send listeners are built with this activity so they can act on it from outside
     * its own methods.
     */
    private View.OnTouchListener backTouchListener = new BankPaymentBillRecoveredEditConfirmBackTouchListener(
            this);
    private View.OnTouchListener sendTouchListener = new BankPaymentBillRecoveredEditConfirmSendTouchListener(
            this);

    // Checks the entered number and, when present, sends the SMS request through the progress screen.
    static void sendRequest(BankPaymentBillRecoveredEditConfirmActivity activity) {
        byte[] smsMessage = null;
        // Trimming means a number made only of spaces counts as empty and takes the message path
        // below.
        String number = activity.inputFields[0].getText().toString().trim();
        Intent intent = new Intent(activity, MessageActivity.class);
        Bundle bundle = new Bundle();
        // archiveID -1 is passed to MessageActivity together with the message text.
        bundle.putInt("archiveID", -1);
        boolean valid = true;
        // An empty number opens MessageActivity with a shaped message and clears valid, so no
        // packet is built and smsMessage stays null.
        if (number.length() <= 0) {
            bundle.putString("message",
                    PersianTextShaper.shapeText("\u06cc\u06a9 \u0634\u0645\u0627\u0631\u0647 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u06cc\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f "));
            intent.putExtras(bundle);
            activity.startActivity(intent);
            valid = false;
        }
        if (valid) {
            // The packet combines the record's code, detail and summary with the configured host
            // and the typed number; the final argument is always false here.
            smsMessage = SmsPacketBuilder.buildBooleanPacket(activity.billInfo.getCode(), activity.billInfo.getDetail(),
                    AppSettings.getHost(), number, activity.billInfo.getSummary(), Boolean.valueOf(false));
        }
        // Also skips the progress screen if the packet builder returned null, not only when the
        // number was empty.
        if (smsMessage != null) {
            Bundle progressBundle = new Bundle();
            progressBundle.putByteArray("smsMessage", smsMessage);
            progressBundle.putString("message",
                    " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
            Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
            progressIntent.putExtras(progressBundle);
            // Request code 0; the progress screen's result comes back through onActivityResult.
            activity.startActivityForResult(progressIntent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A result code of 0 is Activity.RESULT_CANCELED. The request code is not checked, so any
        // result with code 0 closes this screen, and any other code leaves the form open.
        if (resultCode == 0) {
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // displayMetrics drives every scaleSize, scaleHeight and scaleToScreen call below, so it
        // must be filled before the layout is built.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


        // Help text passed to BaseActivity as a shaped string literal.
        setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0641\u0631\u0645 \u062c\u0632\u06cc\u06cc\u0627\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628\u06cc \u06a9\u0647 \u0628\u0627 \u0622\u0646 \u0634\u0627\u0631\u0698 \u0631\u0627 \u067e\u0631\u062f\u0627\u062e\u062a \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f\u060c \u06cc\u06a9\u06cc \u0627\u0632 \u0634\u0645\u0627\u0631\u0647 \u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");


        Drawable[] drawableBack = new Drawable[1];
        WidgetBuilder builder = new WidgetBuilder(layoutMain);
        Drawable[] d = new Drawable[1];
        Intent intent = getIntent();
        Bundle b = intent.getExtras();

        String record;

        // With no extras, an empty string is handed to parseRecord.
        record = b != null ? b.getString("Edit_B_P_BillConfirm") : "";

        new ListHeaderDao(this);
        // billInfo supplies every value shown here: code, detail, summary, count and items.
        billInfo = ListHeaderDao.parseRecord(record);
        itemCount = String.valueOf(billInfo.getCount());

        // A summary of exactly "1" picks the edit_list_code background; any other summary picks
        // edit_list_id.
        d[0] = billInfo.getSummary().equals("1")
                ? getResources().getDrawable(R.drawable.edit_list_code)
                : getResources().getDrawable(R.drawable.edit_list_id);
        // The outer panel is 224 by 240 design units before scaling, with a top offset of -60
        // scaled by height.
        Size back = scaleSize(
                new Size(224, 240), displayMetrics);

        int b_top = scaleHeight(
                -60, displayMetrics);
        LinearLayout[] lMain = builder.addLayouts(d, this, back, b_top, displayMetrics);

        WidgetBuilder b1 = new WidgetBuilder(lMain[0]);
        typeface = Typeface.createFromAsset(this.getAssets(), "fonts/BYEKAN.TTF");

        // The vertical offset 11 + 10 + 5 + 7 equals 33 design units before height scaling.
        LinearLayout[] labels = b1.addLayoutsVertical(
                new Drawable[1], this,
                scaleSize(new Size(170, 60), displayMetrics),
                scaleToScreen(5, displayMetrics),
                scaleHeight(11 + 10 + 5 + 7, displayMetrics), 0);

        WidgetBuilder b5 = new WidgetBuilder(labels[0]);

        // This first grid gives the label for the record's detail text; tvA is overwritten by the
        // row blocks further down.
        tvA = b5
                .addTextViewsGrid(new Drawable[1], this, scaleSize(
                                new Size(150, 35),
                                displayMetrics), scaleToScreen(18, displayMetrics),
                        scaleHeight(-10, displayMetrics),
                        scaleHeight(-15, displayMetrics), AppSettings.getScale());

        tvA[0].setGravity(Gravity.FILL);
        tvA[0].setText(billInfo.getDetail());
        tvA[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        tvA[0].setTypeface(typeface, Typeface.BOLD);

        inputFields = b5.addEditTexts(new Drawable[1], this, scaleSize(
                        new Size(130, 35),
                        displayMetrics), scaleToScreen(14, displayMetrics),
                scaleHeight(-7, displayMetrics), scaleHeight(0, displayMetrics), AppSettings.getScale());

        InputFilter[] fArray = new InputFilter[1];
        // Limits the number field to 13 characters; together with TYPE_CLASS_NUMBER it takes
        // digits only.
        fArray[0] = new InputFilter.LengthFilter(13);
        inputFields[0].setFilters(fArray);


        inputFields[0].setGravity(Gravity.FILL);
        inputFields[0].setFocusableInTouchMode(true);
        inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        inputFields[0].setTypeface(typeface, Typeface.BOLD);

        WidgetBuilder b2 = new WidgetBuilder(lMain[0]);
        // First item row container, sized from Sizes.ITEM_ROW_SIZE. Later rows use 60 + 90 by 32 +
        // 6, that is 150 by 38 design units.
        LinearLayout[] l = b2.addLayoutsPadded(new Drawable[1],
                this,
                scaleSize(Sizes.ITEM_ROW_SIZE,
                        displayMetrics), scaleToScreen(56, displayMetrics),
                scaleHeight(-4, displayMetrics), 0);

        int[] positions = new int[2];

        WidgetBuilder b3 = new WidgetBuilder(l[0]);
        Drawable drawable[] = new Drawable[2];
        Size[] size = new Size[2];


        // First of five identical blocks. Each creates its row layout first and fills it only if
        // the counter allows, so rows beyond the count remain empty layouts.
        if (counter < Integer.parseInt(itemCount)) {
            ++counter;
            for (int i = 0; i < 2; i++) {
                // Both cells of a row are 60 + 60 = 120 by 35 design units.
                size[i] = scaleSize(new Size(60 + 60, 35),
                        displayMetrics);
            }
            positions[0] = scaleHeight(0, displayMetrics);
            positions[1] = scaleHeight(-12, displayMetrics);

            tvA = b3
                    .addTextViewsArrayGravity(drawable, this, size,
                            scaleHeight(3 + 2, displayMetrics),
                            positions, AppSettings.getScale(), Gravity.FILL_HORIZONTAL);

            InputFilter[] filter = new InputFilter[1];
            filter[0] = new InputFilter.LengthFilter(13);
            tvA[0].setFilters(filter);


            tvA[0].setGravity(Gravity.FILL);
            tvA[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            tvA[0].setTypeface(typeface, Typeface.BOLD);
            // Reading the text back from the view means values holds exactly what the row shows.
            tvA[0].setText(billInfo.getItems()[0]);
            values[0] = tvA[0].getText().toString();

        }

        l = new WidgetBuilder(lMain[0]).addLayoutsPadded(new Drawable[1], this,
                scaleSize(new Size(60 + 90, 32 + 6), displayMetrics), scaleToScreen(56, displayMetrics),
                0, 0);
        b3 = new WidgetBuilder(l[0]);
        positions = new int[2];

        drawable = new Drawable[2];

        size = new Size[2];

        // Second row. With itemCount 1, counter is already 1 here, 1 < 1 is false, and this row
        // and the next three are skipped.
        if (counter < Integer.parseInt(itemCount)) {
            ++counter;
            for (int i = 0; i < 2; i++) {
                size[i] = scaleSize(new Size(60 + 60, 35),
                        displayMetrics);
            }
            positions[0] = scaleHeight(0, displayMetrics);
            positions[1] = scaleHeight(-12, displayMetrics);

            // The vertical offset +3 - 15 works out to -12 before scaling.
            tvA = b3
                    .addTextViewsArrayGravity(drawable, this, size,
                            scaleHeight(+3 - 15, displayMetrics),
                            positions, AppSettings.getScale(), Gravity.FILL_HORIZONTAL);

            tvA[0].setTypeface(typeface, Typeface.BOLD);
            tvA[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            tvA[0].setGravity(Gravity.FILL);
            // Row i shows billInfo.getItems()[i], so filling row two needs at least two items in
            // the record.
            tvA[0].setText(billInfo.getItems()[1]);
            values[1] = tvA[0].getText().toString();

        }

        l = new WidgetBuilder(lMain[0]).addLayoutsPadded(
                new Drawable[1],
                this,
                scaleSize(new Size(60 + 90,
                        32 + 6), displayMetrics), scaleToScreen(56, displayMetrics),
                scaleHeight(-25, displayMetrics), 0);
        positions = new int[2];

        drawable = new Drawable[2];

        size = new Size[2];

        b3 = new WidgetBuilder(l[0]);

        // Third row: filled only when itemCount is at least 3, showing items[2].
        if (counter < Integer.parseInt(itemCount)) {
            ++counter;
            for (int i = 0; i < 2; i++) {
                size[i] = scaleSize(new Size(60 + 60, 35),
                        displayMetrics);
            }
            positions[0] = scaleHeight(0, displayMetrics);
            positions[1] = scaleHeight(-12, displayMetrics);

            tvA = b3
                    .addTextViewsArrayGravity(drawable, this, size,
                            scaleHeight(0 - 5, displayMetrics),
                            positions, AppSettings.getScale(), Gravity.FILL_HORIZONTAL);
            tvA[0].setTypeface(typeface, Typeface.BOLD);
            tvA[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            tvA[0].setGravity(Gravity.FILL);
            tvA[0].setText(billInfo.getItems()[2]);
            values[2] = tvA[0].getText().toString();

        }

        l = new WidgetBuilder(lMain[0]).addLayoutsPadded(
                new Drawable[1],
                this,
                scaleSize(new Size(60 + 90,
                        32 + 6), displayMetrics), scaleToScreen(56, displayMetrics),
                scaleHeight(-18, displayMetrics), 0);
        positions = new int[2];

        drawable = new Drawable[2];

        size = new Size[2];
        b3 = new WidgetBuilder(l[0]);


        // Fourth row: filled only when itemCount is at least 4, showing items[3].
        if (counter < Integer.parseInt(itemCount)) {
            ++counter;
            for (int i = 0; i < 2; i++) {
                size[i] = scaleSize(new Size(60 + 60, 35),
                        displayMetrics);
            }
            positions[0] = scaleHeight(0, displayMetrics);
            positions[1] = scaleHeight(-12, displayMetrics);

            tvA = b3
                    .addTextViewsArrayGravity(drawable, this, size,
                            scaleHeight(7 - 12, displayMetrics),
                            positions, AppSettings.getScale(), Gravity.FILL_HORIZONTAL);
            tvA[0].setTypeface(typeface, Typeface.BOLD);
            tvA[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            tvA[0].setGravity(Gravity.FILL);
            tvA[0].setText(billInfo.getItems()[3]);
            values[3] = tvA[0].getText().toString();

        }
        l = new WidgetBuilder(lMain[0]).addLayoutsPadded(
                new Drawable[1],
                this,

                scaleSize(new Size(60 + 90,
                        32 + 6), displayMetrics), scaleToScreen(56, displayMetrics),
                scaleHeight(-18, displayMetrics), 0);
        positions = new int[2];

        drawable = new Drawable[2];

        size = new Size[2];
        b3 = new WidgetBuilder(l[0]);
        // Fifth and last row: filled only when itemCount is at least 5. No further rows are drawn
        // for higher counts.
        if (counter < Integer.parseInt(itemCount)) {
            ++counter;
            for (int i = 0; i < 2; i++) {
                size[i] = scaleSize(new Size(60 + 60, 35),
                        displayMetrics);
            }
            positions[0] = scaleHeight(0, displayMetrics);
            positions[1] = scaleHeight(-12, displayMetrics);

            tvA = b3
                    .addTextViewsArrayGravity(drawable, this, size,
                            scaleHeight(5 - 10, displayMetrics),
                            positions, AppSettings.getScale(), Gravity.FILL_HORIZONTAL);
            tvA[0].setTypeface(typeface, Typeface.BOLD);
            tvA[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            tvA[0].setGravity(Gravity.FILL);
            tvA[0].setText(billInfo.getItems()[4]);
            values[4] = tvA[0].getText().toString();

        }


        WidgetBuilder b7 = new WidgetBuilder(lMain[0]);
        // The same font asset is loaded again and assigned to typeface.
        typeface = Typeface.createFromAsset(this.getAssets(),
                "fonts/BYEKAN.TTF");

        // The radio column sits 2 + 45 + 48 + 39 + 50 = 184 design units across and is 25 by 120
        // units in size.
        LinearLayout[] linearLayout = b7.addLayoutsVertical(new Drawable[1],
                this,
                scaleSize(new Size(25, 120), displayMetrics),
                scaleToScreen(2 + 45 + 48 + 39 + 50, displayMetrics),
                scaleHeight(-115, displayMetrics),
                scaleToScreen(10, displayMetrics));
        WidgetBuilder b8 = new WidgetBuilder(linearLayout[0]);
        // Creates itemCount radio buttons, each 25 by 23 + 12 - 15 = 20 units and spaced by 18 + 7
        // = 25 units of scaled height.
        radioButtons = b8.addRadioButtons(drawableBack, this, scaleSize(new Size(
                                25, 23 + 12 - 15), displayMetrics),
                scaleToScreen(-3, displayMetrics), scaleHeight(-2, displayMetrics),
                scaleHeight(18 + 7, displayMetrics), Integer.parseInt(itemCount));

        // Each listener receives its own index, so the third button gets 2, the same position as
        // values[2] and the third item row.
        for (int i = 0; i < Integer.parseInt(itemCount); i++)
            radioButtons[i]
                    .setOnClickListener(new BankPaymentBillRecoveredEditConfirmItemClickListener(
                            this, i));
        // Dropping tvA means the row views cannot be reached through this field after onCreate.
        tvA = null;

        Size back_buttonSize = scaleSize(Sizes.BACK_BUTTON_SIZE, displayMetrics);

        // In portrait (height above width) the scaled height is used as is; otherwise it goes
        // through scaleHeight a second time.
        int back_buttonHeight = displayMetrics.heightPixels > displayMetrics.widthPixels ? back_buttonSize.height
                : scaleHeight(back_buttonSize.height, displayMetrics);

        WidgetBuilder bBack = new WidgetBuilder(lMain[0]);


        Drawable[] db = new Drawable[1];

        Size back_size = scaleSize(new Size(216,
                40), displayMetrics),
                size_button = scaleSize(Sizes.BUTTON_SIZE, displayMetrics);

        int back_top = displayMetrics.heightPixels > displayMetrics.widthPixels ? back_size.height : scaleHeight(back_size.height, displayMetrics);

        LinearLayout[] backLayout = bBack.addLayoutsPadded(db, this, back_size, scaleToScreen(15, displayMetrics),
                scaleHeight(-18, displayMetrics), 0);

        WidgetBuilder bb = new WidgetBuilder(backLayout[0]);
        // The drawable order sets the button order: buttons[0] is back and buttons[1] is send,
        // which the listener wiring below relies on.
        Drawable[] drawablesButton = new Drawable[]{getResources()
                .getDrawable(R.drawable.button_back_up),
                getResources().getDrawable(R.drawable.button_send_up)};
        buttons = bb.addButtonRowPair(drawablesButton, this, size_button,
                scaleToScreen(9, displayMetrics), scaleHeight(10, displayMetrics), scaleToScreen(10, displayMetrics));
        buttons[0].setOnTouchListener(backTouchListener);
        buttons[1].setOnTouchListener(sendTouchListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables only the send button, each time the screen returns to the foreground, for
        // example after the progress screen. The guard keeps this from failing if the buttons were
        // never built.
        if (buttons != null && buttons.length > 1)
            buttons[1].setEnabled(true);
    }

}

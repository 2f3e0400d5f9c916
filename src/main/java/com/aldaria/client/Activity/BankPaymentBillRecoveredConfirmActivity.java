/*
 * Shows a recovered bill's stored account numbers in up to five rows beside an account-number
 * input, then sends an SMS request for the account that was entered. onCreate takes a key from the
 * intent extras and turns it into a ServiceRecord through ListHeaderDao. It then builds nested
 * layouts with WidgetBuilder, scaling every size from the display metrics, and fills one row per
 * item while shownCount tracks how many rows are filled. sendRequest checks editTexts[0], packs
 * the request with SmsPacketBuilder and hands the bytes to ProgressDialogActivity.
 * onActivityResult then uses that screen's result code to decide whether this activity closes.
 */
package com.aldaria.client.Activity;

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
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;

/**
 * Relies on layoutMain and setHelpMessage from BaseActivity, and creates every view below in code
 * through WidgetBuilder.
 */
public class BankPaymentBillRecoveredConfirmActivity extends BaseActivity {
    /**
     * Number of account rows filled so far. Each row block increments it only while it is below
     * the parsed itemCount, so it ends at the smaller of the count and five: 3 for a count of 3,
     * and 5 for a count of 7.
     */
    private int shownCount = 0;
    private float textSize = 0;
    /**
     * Reassigned by each filled row to that row's new views, of which only index 0 is configured;
     * it is set to null at the end of onCreate.
     */
    private TextView[] textViews = null;
    /**
     * One slot per row: slot k is set only when row k+1 is filled, so with a count of 2, slots 2
     * to 4 stay null.
     */
    String[] confirmData = new String[5];
    /**
     * Index 0 is the back button and index 1 the send button, matching the drawable order passed
     * to addButtonRowPair.
     */
    Button[] buttons = null;
    /**
     * Sized by the parsed account count; each button's listener gets its own position.
     */
    RadioButton[] radioButtons;
    ServiceRecord recoveredBill;
    /**
     * Index 0 is the single account-number input that sendRequest reads, limited to 13 digits.
     */
    EditText[] editTexts;
    /**
     * Loaded from the app assets and applied in bold to the detail view, the input and every row.
     */
    Typeface typeface;
    /**
     * Account count kept as a string and parsed again at each use; it comes from getCount,
     * so parsing it back cannot fail on format.
     */
    String itemCount = null;

    /**
     * Built in a field initializer with this, so it exists before onCreate, which attaches it to
     * buttons[0].
     */
    private View.OnTouchListener backTouchListener = new BankPaymentBillRecoveredConfirmBackTouchListener(this);

    /**
     * Attached to buttons[1] at the end of onCreate.
     */
    private View.OnTouchListener sendTouchListener = new BankPaymentBillRecoveredConfirmSendTouchListener(this);

    // Shows a message when no account number is entered, otherwise sends the request SMS through the progress dialog.
    void sendRequest() {
        byte[] smsMessage = null;
        // Trimming makes input made only of spaces count as empty.
        String accountNumber = editTexts[0].getText().toString().trim();
        Intent intent = new Intent(this, MessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("archiveID", -1);
        boolean valid;
        // A length is never negative, so this branch runs exactly when the trimmed input is empty;
        // only the message screen opens and smsMessage stays null.
        if (accountNumber.length() <= 0) {
            bundle.putString("message",
                    PersianTextShaper.shapeText("\u06cc\u06a9 \u0634\u0645\u0627\u0631\u0647 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u06cc\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f "));
            intent.putExtras(bundle);
            startActivity(intent);
            valid = false;
        } else {
            valid = true;
        }
        if (valid) {
            // The record's summary passed here is the same value that picks the form background in
            // onCreate.
            smsMessage = SmsPacketBuilder.buildBooleanPacket(recoveredBill.getCode(), recoveredBill.getDetail(),
                    AppSettings.getHost(), accountNumber, recoveredBill.getSummary(), Boolean.valueOf(true));
        }
        // Also skips the progress screen if the builder yields null, in which case neither screen
        // opens.
        if (smsMessage != null) {
            Bundle progressBundle = new Bundle();
            progressBundle.putByteArray("smsMessage", smsMessage);
            progressBundle.putString("message",
                    " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
            Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
            progressIntent.putExtras(progressBundle);
            // Request code 0 is not checked later: onActivityResult reacts to the result code
            // only.
            startActivityForResult(progressIntent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so a progress screen that closes without setting a result
        // also closes this form. Any other code keeps the form open, and the following onResume
        // re-enables the send button.
        if (resultCode == 0) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        // Filled once and passed to every scaling call below, so all sizes and offsets follow the
        // current display.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0641\u0631\u0645 \u062c\u0632\u06cc\u06cc\u0627\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628\u06cc \u06a9\u0647 \u0628\u0627 \u0622\u0646 \u0642\u0628\u0636 \u0631\u0627 \u067e\u0631\u062f\u0627\u062e\u062a \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f\u060c \u06cc\u06a9\u06cc \u0627\u0632 \u0634\u0645\u0627\u0631\u0647 \u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
        Drawable drawableArray[] = new Drawable[1];
        WidgetBuilder layout = new WidgetBuilder(layoutMain);
        Bundle ex = getIntent().getExtras();
        String del_b_p_bill = "";
        // Without extras, the default assigned above is what parseRecord receives.
        if (ex != null) {
            del_b_p_bill = ex.getString("Del_B_P_BillConfirm");
        }

        // The DAO instance is discarded; only the constructor's side effect is relied on before
        // the static parseRecord call.
        new ListHeaderDao(this);
        // recoveredBill is dereferenced straight away, so parseRecord must return a bill for this key
        // or onCreate fails.
        recoveredBill = ListHeaderDao.parseRecord(del_b_p_bill);

        // Built from getCount, so every later Integer.parseInt of itemCount yields that same
        // count.
        itemCount = String.valueOf(recoveredBill.getCount());

        // A summary of "1" selects the code-list background, and any other value selects the
        // id-list one. Index 0 of the result is the container that every following block adds to.
        LinearLayout[] linearLayouts = layout.addLayouts(new Drawable[]{getResources().getDrawable(recoveredBill.getSummary().equals("1") ? R.drawable.deactive_list_code : R.drawable.deactive_list_id)}, this, ClientUtils.scaleSize(new Size(224, 240), metrics), ClientUtils.scaleHeight(-60, metrics), metrics);
        WidgetBuilder layout2 = new WidgetBuilder(linearLayouts[0]);
        Drawable[] drawableArray1 = new Drawable[1];
        typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

        LinearLayout[] panelLayouts = layout2.addLayoutsVertical(drawableArray1, this, ClientUtils.scaleSize(new Size(170, 60), metrics), ClientUtils.scaleWidth(5, metrics), ClientUtils.scaleHeight(33, metrics), 0);

        WidgetBuilder layout3 = new WidgetBuilder(panelLayouts[0]);

        // Shows the record's detail, the same value sent as the second packet field in
        // sendRequest.
        textViews = layout3.addTextViewsGrid(new Drawable[1], this, ClientUtils.scaleSize(new Size(150, 35), metrics), ClientUtils.scaleWidth(18, metrics), ClientUtils.scaleHeight(-10, metrics), ClientUtils.scaleHeight(-15, metrics), AppSettings.getScale());
        textViews[0].setGravity(Gravity.FILL);
        textViews[0].setText(recoveredBill.getDetail());
        textViews[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        textViews[0].setTypeface(typeface, Typeface.BOLD);

        editTexts = layout3.addEditTexts(new Drawable[1], this, ClientUtils.scaleSize(new Size(130, 35), metrics), ClientUtils.scaleWidth(14, metrics), ClientUtils.scaleHeight(-7, metrics), ClientUtils.scaleHeight(0, metrics), AppSettings.getScale());

        InputFilter[] filters = new InputFilter[1];
        // Caps the entered account number at 13 characters, the same cap the first row applies to
        // its display.
        filters[0] = new InputFilter.LengthFilter(13);
        editTexts[0].setFilters(filters);
        editTexts[0].setGravity(Gravity.FILL);
        editTexts[0].setFocusableInTouchMode(true);
        editTexts[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        editTexts[0].setTypeface(typeface, Typeface.BOLD);

        // Only the first row uses ROW_SIZE and a small upward offset; rows 2 to 5 use a 150 by 38
        // size with their own offsets.
        LinearLayout[] rowLayouts = new WidgetBuilder(linearLayouts[0]).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(Sizes.ROW_SIZE, metrics), ClientUtils.scaleWidth(56, metrics), ClientUtils.scaleHeight(-4, metrics), 0);

        int[] dbIds = new int[2];

        WidgetBuilder layoutAmount = new WidgetBuilder(rowLayouts[0]);
        Drawable[] textViewDrawables = new Drawable[2];
        Size[] textViewTextSIzes = new Size[2];
        // Row 1 of 5. Every row block repeats this guard with an index one higher, so with an
        // account count of 2 only rows 1 and 2 are filled and getItems is read at indices
        // 0 and 1 only.
        if (shownCount < Integer.parseInt(itemCount)) {
            // Counts this row before filling it, so the next guard compares against the updated
            // value.
            shownCount++;
            // Both views of the pair get a 120 by 35 size, but only index 0 receives text below.
            for (int i = 0, il = 2; i < il; i++) {
                textViewTextSIzes[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            }
            dbIds[0] = ClientUtils.scaleHeight(0, metrics);
            dbIds[1] = ClientUtils.scaleHeight(-12, metrics);
            // Replaces textViews with this row's pair, so index 0 from here on refers to the row,
            // not the detail view.
            textViews = layoutAmount.addTextViewsArrayGravity(textViewDrawables, this, textViewTextSIzes, ClientUtils.scaleHeight(5, metrics), dbIds, AppSettings.getScale(), 7);
            InputFilter[] posTelFilter = new InputFilter[1];
            posTelFilter[0] = new InputFilter.LengthFilter(13);
            textViews[0].setFilters(posTelFilter);
            textViews[0].setGravity(Gravity.FILL);
            textViews[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            textViews[0].setTypeface(typeface, Typeface.BOLD);
            textViews[0].setText(recoveredBill.getItems()[0]);
            // Copies the shown text rather than the item itself, so the slot holds exactly what
            // the row displays.
            confirmData[0] = textViews[0].getText().toString();
        }

        // Each row container is added before its guard, so all five containers exist and keep the
        // vertical spacing even when fewer rows are filled; only their views are skipped.
        rowLayouts = new WidgetBuilder(linearLayouts[0]).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(new Size(150, 38), metrics), ClientUtils.scaleWidth(56, metrics), 0, 0);
        dbIds = new int[2];
        layoutAmount = new WidgetBuilder(rowLayouts[0]);
        textViewDrawables = new Drawable[2];
        textViewTextSIzes = new Size[2];
        if (shownCount < Integer.parseInt(itemCount)) {
            shownCount++;
            for (int i = 0, il = 2; i < il; i++) {
                textViewTextSIzes[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            }
            dbIds[0] = ClientUtils.scaleHeight(0, metrics);
            dbIds[1] = ClientUtils.scaleHeight(-12, metrics);
            // Row 2 sits 12 scaled units up, where rows 3 to 5 use 5.
            textViews = layoutAmount.addTextViewsArrayGravity(textViewDrawables, this, textViewTextSIzes, ClientUtils.scaleHeight(-12, metrics), dbIds, AppSettings.getScale(), 7);
            textViews[0].setTypeface(typeface, Typeface.BOLD);
            textViews[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            textViews[0].setGravity(Gravity.FILL);
            // Index 1 is read only when shownCount was 1 before this block, so the account array
            // must hold at least as many entries as getCount reports.
            textViews[0].setText(recoveredBill.getItems()[1]);
            confirmData[1] = textViews[0].getText().toString();
        }


        rowLayouts = new WidgetBuilder(linearLayouts[0]).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(new Size(150, 38), metrics), ClientUtils.scaleWidth(56, metrics), ClientUtils.scaleHeight(-25, metrics), 0);
        dbIds = new int[2];
        layoutAmount = new WidgetBuilder(rowLayouts[0]);
        textViewDrawables = new Drawable[2];
        textViewTextSIzes = new Size[2];
        if (shownCount < Integer.parseInt(itemCount)) {
            shownCount++;
            for (int i = 0, il = 2; i < il; i++) {
                textViewTextSIzes[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            }
            dbIds[0] = ClientUtils.scaleHeight(0, metrics);
            dbIds[1] = ClientUtils.scaleHeight(-12, metrics);
            textViews = layoutAmount.addTextViewsArrayGravity(textViewDrawables, this, textViewTextSIzes, ClientUtils.scaleHeight(-5, metrics), dbIds, AppSettings.getScale(), 7);
            textViews[0].setTypeface(typeface, Typeface.BOLD);
            textViews[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            textViews[0].setGravity(Gravity.FILL);
            // Reached only with a count of at least 3, so the item array must have at least three
            // entries then.
            textViews[0].setText(recoveredBill.getItems()[2]);
            confirmData[2] = textViews[0].getText().toString();
        }

        rowLayouts = new WidgetBuilder(linearLayouts[0]).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(new Size(150, 38), metrics), ClientUtils.scaleWidth(56, metrics), ClientUtils.scaleHeight(-18, metrics), 0);
        dbIds = new int[2];
        layoutAmount = new WidgetBuilder(rowLayouts[0]);
        textViewDrawables = new Drawable[2];
        textViewTextSIzes = new Size[2];
        if (shownCount < Integer.parseInt(itemCount)) {
            shownCount++;
            for (int i = 0, il = 2; i < il; i++) {
                textViewTextSIzes[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            }
            dbIds[0] = ClientUtils.scaleHeight(0, metrics);
            dbIds[1] = ClientUtils.scaleHeight(-12, metrics);
            textViews = layoutAmount.addTextViewsArrayGravity(textViewDrawables, this, textViewTextSIzes, ClientUtils.scaleHeight(-5, metrics), dbIds, AppSettings.getScale(), 7);
            textViews[0].setTypeface(typeface, Typeface.BOLD);
            textViews[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            textViews[0].setGravity(Gravity.FILL);
            // Reached only with a count of at least 4.
            textViews[0].setText(recoveredBill.getItems()[3]);
            confirmData[3] = textViews[0].getText().toString();
        }

        rowLayouts = new WidgetBuilder(linearLayouts[0]).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(new Size(150, 38), metrics), ClientUtils.scaleWidth(56, metrics), ClientUtils.scaleHeight(-18, metrics), 0);
        dbIds = new int[2];
        layoutAmount = new WidgetBuilder(rowLayouts[0]);
        textViewDrawables = new Drawable[2];
        textViewTextSIzes = new Size[2];
        if (shownCount < Integer.parseInt(itemCount)) {
            shownCount++;
            for (int i = 0, il = 2; i < il; i++) {
                textViewTextSIzes[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            }
            dbIds[0] = ClientUtils.scaleHeight(0, metrics);
            dbIds[1] = ClientUtils.scaleHeight(-12, metrics);
            textViews = layoutAmount.addTextViewsArrayGravity(textViewDrawables, this, textViewTextSIzes, ClientUtils.scaleHeight(-5, metrics), dbIds, AppSettings.getScale(), 7);
            textViews[0].setTypeface(typeface, Typeface.BOLD);
            textViews[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            textViews[0].setGravity(Gravity.FILL);
            // The fifth row is the last: with a count above 5, no row shows items past index 4.
            textViews[0].setText(recoveredBill.getItems()[4]);
            confirmData[4] = textViews[0].getText().toString();
        }

        WidgetBuilder layoutR = new WidgetBuilder(linearLayouts[0]);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

        // A narrow vertical column shifted up by 115 scaled units, so the radio buttons sit beside
        // the rows above.
        LinearLayout[] radioLayouts = layoutR.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(new Size(25, 120), metrics), ClientUtils.scaleWidth(184, metrics), ClientUtils.scaleHeight(-115, metrics), ClientUtils.scaleWidth(10, metrics));

        // The last argument is the parsed account count; drawableArray holds a single null entry.
        radioButtons = new WidgetBuilder(radioLayouts[0]).addRadioButtons(drawableArray, this, ClientUtils.scaleSize(new Size(25, 20), metrics), ClientUtils.scaleWidth(-3, metrics), ClientUtils.scaleHeight(-2, metrics), ClientUtils.scaleHeight(25, metrics), Integer.parseInt(itemCount));

        // The loop bound parses itemCount again. Position i lines up with row i+1 and
        // confirmData[i] for positions below five.
        for (int i = 0; i < Integer.parseInt(itemCount); i++) {
            radioButtons[i].setOnClickListener(new BankPaymentBillRecoveredConfirmItemClickListener(this, i));
        }

        // After onCreate this field holds nothing, so no later method can reach the row views
        // through it.
        textViews = null;

        Size temp = ClientUtils.scaleSize(Sizes.FORM_SIZE, metrics);
        if (metrics.heightPixels > metrics.widthPixels) {
            int height = temp.height;
        } else {
            ClientUtils.scaleHeight(temp.height, metrics);
        }

        WidgetBuilder layoutButton = new WidgetBuilder(linearLayouts[0]);
        Drawable[] drawableArray2 = new Drawable[1];
        Size temp2 = ClientUtils.scaleSize(new Size(216, 40), metrics);
        if (metrics.heightPixels > metrics.widthPixels) {
            int height = temp2.height;
        } else {
            ClientUtils.scaleHeight(temp2.height, metrics);
        }
        // This row layout replaces linearLayouts, so index 0 now refers to the button row, not the
        // form container.
        linearLayouts = layoutButton.addLayoutsPadded(drawableArray2, this, temp2, ClientUtils.scaleWidth(15, metrics), ClientUtils.scaleHeight(-18, metrics), 0);


        // The drawables, back then send, fix the button order that the listener assignments below
        // rely on.
        buttons = new WidgetBuilder(linearLayouts[0]).addButtonRowPair(new Drawable[]{getResources().getDrawable(R.drawable.button_back_up), getResources().getDrawable(R.drawable.button_send_up)}, this, ClientUtils.scaleSize(Sizes.BUTTON_SIZE, metrics), ClientUtils.scaleWidth(9, metrics), ClientUtils.scaleHeight(10, metrics), ClientUtils.scaleWidth(10, metrics));

        buttons[0].setOnTouchListener(backTouchListener);
        buttons[1].setOnTouchListener(sendTouchListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the call when onCreate did not assign buttons or it holds fewer than two entries.
        // Otherwise the send button becomes clickable each time the activity comes to the
        // foreground, including after a non-zero result from the progress screen.
        if (buttons != null && buttons.length>1) {
            buttons[1].setEnabled(true);
        }
    }
}

/*
 * Shows a form built from a parsed confirmation message and sends a byte packet made from the
 * tracking number the user enters or picks. onCreate parses the "PayaDelConfirm" extra into a
 * SelectionGroup. It shows that group's name, up to three of its values as rows with one radio
 * button per entry, and a back and a send button wired to touch listeners. sendDeleteRequest reads
 * the input field, finds the option paired with the matching row label, and either shows an error
 * through MessageActivity or hands the packet to ProgressDialogActivity. A RESULT_CANCELED reply
 * from that activity closes the form, and onResume re-enables the send button.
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

import com.aldaria.client.dao.DelPayaTransferConfrimDAO;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.SelectionGroup;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

/**
 * Static sendDeleteRequest, the listeners and the UI setup all share this activity's fields, so
 * onCreate must fill them before any listener fires.
 */
public class DelPayaTransferConfirmActivity extends BaseActivity {

    /**
     * Number of value rows rendered so far; each of the three row blocks in onCreate raises it by
     * one, and it never goes past count.
     */
    private int shownRows = 0;
    private float scale = 0;
    private TextView[] textViews = null;
    RadioButton[] radioButtons;
    /**
     * Text shown in each rendered row, index-aligned with transferInfo.getOptions(); entries for
     * rows that were not rendered stay null.
     */
    String[] labels = new String[3];
    EditText[] inputFields;
    Button[] buttons = null;
    /**
     * count holds the group's title as a decimal string and is parsed with Integer.parseInt
     * wherever a row or radio count is needed, so it must be numeric.
     */
    String selectedValue, count = null;
    Typeface fontTypeface;
    SelectionGroup transferInfo;
    /**
     * Both listeners get this activity at field initialization, before onCreate runs, so they must
     * not touch views until onCreate has built them.
     */
    private View.OnTouchListener backTouchListener = new DelPayaTransferConfirmBackTouchListener(this);
    private View.OnTouchListener sendTouchListener = new DelPayaTransferConfirmSendTouchListener(this);

    /**
     * Takes the activity as a parameter and works only on its fields, so it can be called from the
     * listener classes; it relies on inputFields, labels, count and transferInfo having been set
     * by onCreate.
     */
    static void sendDeleteRequest(DelPayaTransferConfirmActivity activity) {
        // default code when the entered number matches none of the listed tracking numbers
        activity.selectedValue = "000000000";
        // Checks every entry up to count, so if two labels equal the input the later one wins.
        // Example: count "2", input "123", labels {"555","123",null} gives selectedValue =
        // options[1]. Null labels never equal the input text.
        for (int i = 0; i < Integer.parseInt(activity.count); i++) {
            if (activity.inputFields[0].getText().toString().equals(activity.labels[i])) {
                activity.selectedValue = activity.transferInfo.getOptions()[i];
            }
        }
        // The empty check and the packet use the trimmed text, while the lookup above compares the
        // untrimmed text.
        String trackingNumber = activity.inputFields[0].getText().toString().trim();
        Intent intent = new Intent(activity, MessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("archiveID", -1);
        boolean valid = true;
        // With no digits entered, only the message screen is started; valid becomes false, so no
        // packet is built and no progress screen follows.
        if (trackingNumber.length() <= 0) {
            bundle.putString("message",
                    PersianTextShaper.shapeText("\u062c\u0647\u062a \u0644\u063a\u0648\u060c \u06cc\u06a9 \u0628\u0627\u0632\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0646\u0638\u0645 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u06cc\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
            valid = false;
        }
        byte[] smsMessage;
        if (valid) {
            byte accountType = activity.transferInfo.getKind();
            String accountNumber = activity.transferInfo.getName();
            String userCode = AppSettings.getHost();
            String selected = activity.selectedValue;
            byte[] header = SmsPacketBuilder.buildShortPacket((byte) 76, userCode, accountType, accountNumber);
            // The header is followed by a 19-byte tracking field and a 9-byte selection field; the
            // extra 10 bytes are not written and keep the zero Java gives new arrays. Example: a
            // 20-byte header makes a 58-byte array with tracking at 20–38, selection at 39–47 and
            // zeros at 48–57.
            smsMessage = new byte[header.length + 10 + 19 + 9];
            System.arraycopy(header, 0, smsMessage, 0, header.length);
            int length = header.length;
            // The tracking number is padded to 19 characters by ClientUtils.padWithZeros, and
            // those 19 bytes are copied right after the header.
            System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(trackingNumber, 19)), 0, smsMessage, length, 19);
            // The selected option, or the nine-zero default, is padded to 9 characters and placed
            // right after the 19-byte tracking field.
            System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(selected, 9)), 0, smsMessage, length + 19, 9);
        } else {
            smsMessage = null;
        }
        if (smsMessage != null) {
            Bundle progressBundle = new Bundle();
            progressBundle.putByteArray("smsMessage", smsMessage);
            progressBundle.putString("message",
                    " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
            Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
            progressIntent.putExtras(progressBundle);
            // Request code 0; the outcome comes back through onActivityResult, which closes this
            // form only on RESULT_CANCELED.
            activity.startActivityForResult(progressIntent, 0);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED leaves the form open, so the user can pick another
        // number and send again.
        if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    /**
     * Builds the layout top-down inside mainBorderRect[0]: a name row, the input field, up to
     * three value rows, a radio column and the button pair. Parsing the extra here sets
     * transferInfo and count, which sendDeleteRequest needs later.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Drawable[] item;
        LinearLayout[] subLayout;
        Size size;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0641\u0631\u0645 \u062c\u0632\u06cc\u06cc\u0627\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628\u06cc \u06a9\u0647 \u0628\u0627 \u0627\u0646 \u062d\u0648\u0627\u0644\u0647 \u067e\u0627\u06cc\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0627\u062f\u0647 \u0627\u06cc\u062f\u060c \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f\u060c \u06cc\u06a9\u06cc \u0627\u0632 \u0634\u0645\u0627\u0631\u0647 \u0647\u0627\u06cc \u067e\u06cc\u06af\u06cc\u0631\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u067e\u06cc\u06af\u06cc\u0631\u06cc \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");

        item = new Drawable[1];
        item[0] = getResources().getDrawable(R.drawable.del_transfer_confirm);

        // Single outer container; every later section is added into mainBorderRect[0], so the
        // order of the addLayouts calls below sets the on-screen order.
        LinearLayout[] mainBorderRect = new WidgetBuilder(layoutMain).addLayouts(item, this,
                ClientUtils.scaleSize(new Size(224, 240), metrics),
                ClientUtils.scaleHeight(-60, metrics), metrics);

        size = ClientUtils.scaleSize(Sizes.SIZE_20, metrics);

        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

        subLayout = new WidgetBuilder(mainBorderRect[0]).addLayoutsVertical(new Drawable[1], this,
                ClientUtils.scaleSize(new Size(170, 60), metrics),
                ClientUtils.scaleToScreen(5, metrics), ClientUtils.scaleHeight(33, metrics), 0);

        WidgetBuilder accountBuilder = new WidgetBuilder(subLayout[0]);
        // A one-cell grid whose text view shows transferInfo.getName(); textViews is reused for
        // the value rows below.
        textViews = accountBuilder.addTextViewsGrid(new Drawable[1], this,
                ClientUtils.scaleSize(new Size(150, 35), metrics),
                ClientUtils.scaleToScreen(8, metrics), ClientUtils.scaleHeight(-6, metrics),
                ClientUtils.scaleHeight(-15, metrics), AppSettings.getScale());

        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle yields an empty string, which is still passed to parseConfirm.
        String message = (bundle != null ? bundle.getString("PayaDelConfirm") : "");

        new DelPayaTransferConfrimDAO(this);
        transferInfo = DelPayaTransferConfrimDAO.parseConfirm(message);
        // The title of the parsed group carries the entry count that gates the rows and sizes the
        // radio column.
        count =transferInfo.getTitle();
        textViews[0].setGravity(Gravity.FILL);
        textViews[0].setText(transferInfo.getName());
        textViews[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        textViews[0].setTypeface(fontTypeface, Typeface.BOLD);

        inputFields = accountBuilder.addEditTexts(new Drawable[1], this,
                ClientUtils.scaleSize(new Size(130, 35), metrics),
                ClientUtils.scaleToScreen(2, metrics), ClientUtils.scaleHeight(-7, metrics),
                ClientUtils.scaleHeight(0, metrics), AppSettings.getScale());

        InputFilter[] FilterArray = new InputFilter[1];
        // The 19-character limit matches the 19-byte tracking field that sendDeleteRequest writes
        // into the packet.
        FilterArray[0] = new InputFilter.LengthFilter(19);
        inputFields[0].setFilters(FilterArray);
        inputFields[0].setGravity(Gravity.FILL);
        inputFields[0].setFocusableInTouchMode(true);
        inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        inputFields[0].setTypeface(fontTypeface, Typeface.BOLD);

        new WidgetBuilder(mainBorderRect[0]);

        Size rowLabel = ClientUtils.scaleSize(Sizes.SIZE_25, metrics);
        Size rowField = ClientUtils.scaleSize(Sizes.SIZE_14, metrics);

        subLayout = new WidgetBuilder(mainBorderRect[0]).addLayoutsPadded(new Drawable[1], this,
                ClientUtils.scaleSize(Sizes.SIZE_253, metrics),
                ClientUtils.scaleToScreen(53, metrics), ClientUtils.scaleHeight(10, metrics), 0);

        Size[] cellSize;
        int[] cellMargin = new int[2];
        WidgetBuilder builder = new WidgetBuilder(subLayout[0]);
        item = new Drawable[2];
        cellSize = new Size[2];

        // Each of the three row blocks renders only while shownRows is below count. Example: count
        // "2" renders the first two rows, skips the third and leaves labels[2] null; count "0"
        // renders none.
        if (shownRows < Integer.parseInt(count)) {
            shownRows++;
            for (int i = 0; i < 2; i++) {
                cellSize[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            }
            cellMargin[0] = ClientUtils.scaleHeight(0, metrics);
            cellMargin[1] = ClientUtils.scaleHeight(-12, metrics);
            textViews = builder.addTextViewsArrayGravity(item, this, cellSize,
                    ClientUtils.scaleHeight(5, metrics), cellMargin, AppSettings
                            .getScale(), 7);

            textViews[0].setGravity(Gravity.FILL);
            textViews[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            textViews[0].setTypeface(fontTypeface, Typeface.BOLD);
            textViews[0].setText(transferInfo.getValues()[0]);
            // The displayed text is kept in labels so sendDeleteRequest can compare it with what
            // the user typed.
            labels[0] = textViews[0].getText().toString();
        }

        new WidgetBuilder(mainBorderRect[0]);

        rowLabel = ClientUtils.scaleSize(Sizes.SIZE_25, metrics);
        rowField = ClientUtils.scaleSize(Sizes.SIZE_14, metrics);

        subLayout = new WidgetBuilder(mainBorderRect[0]).addLayoutsPadded(new Drawable[1], this,
                ClientUtils.scaleSize(new Size(150, 38), metrics),
                ClientUtils.scaleToScreen(53, metrics), 0, 0);

        cellMargin = new int[2];
        builder = new WidgetBuilder(subLayout[0]);
        item = new Drawable[2];
        cellSize = new Size[2];

        // Second row, shown from transferInfo.getValues()[1] only when count is at least 2.
        if (shownRows < Integer.parseInt(count)) {
            shownRows++;
            for (int i = 0; i < 2; i++) {
                cellSize[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            }
            cellMargin[0] = ClientUtils.scaleHeight(0, metrics);
            cellMargin[1] = ClientUtils.scaleHeight(-12, metrics);
            textViews = builder.addTextViewsArrayGravity(item, this, cellSize,
                    ClientUtils.scaleHeight(-6, metrics), cellMargin, AppSettings.getScale(),
                    7);
            textViews[0].setTypeface(fontTypeface, Typeface.BOLD);
            textViews[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            textViews[0].setGravity(Gravity.FILL);
            textViews[0].setText(transferInfo.getValues()[1]);
            labels[1] = textViews[0].getText().toString();
        }

        new WidgetBuilder(mainBorderRect[0]);

        rowLabel = ClientUtils.scaleSize(Sizes.SIZE_25, metrics);
        rowField = ClientUtils.scaleSize(Sizes.SIZE_14, metrics);

        subLayout = new WidgetBuilder(mainBorderRect[0]).addLayoutsPadded(new Drawable[1], this,
                ClientUtils.scaleSize(new Size(150, 38), metrics),
                ClientUtils.scaleToScreen(53, metrics), ClientUtils.scaleHeight(-13, metrics), 0);

        cellMargin = new int[2];
        builder = new WidgetBuilder(subLayout[0]);
        item = new Drawable[2];
        cellSize = new Size[2];

        // Third row, shown from getValues()[2] only when count is at least 3; labels has room for
        // just these three rows.
        if (shownRows < Integer.parseInt(count)) {
            shownRows++;
            for (int i = 0; i < 2; i++) {
                cellSize[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            }
            cellMargin[0] = ClientUtils.scaleHeight(0, metrics);
            cellMargin[1] = ClientUtils.scaleHeight(-12, metrics);
            textViews = builder.addTextViewsArrayGravity(item, this, cellSize,
                    ClientUtils.scaleHeight(-5, metrics), cellMargin, AppSettings.getScale(),
                    7);
            textViews[0].setTypeface(fontTypeface, Typeface.BOLD);
            textViews[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            textViews[0].setGravity(Gravity.FILL);
            textViews[0].setText(transferInfo.getValues()[2]);
            labels[2] = textViews[0].getText().toString();
        }

        size = ClientUtils.scaleSize(Sizes.SIZE_20, metrics);

        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        subLayout = new WidgetBuilder(mainBorderRect[0]).addLayoutsVertical(new Drawable[1], this,
                ClientUtils.scaleSize(new Size(25, 80), metrics), ClientUtils.scaleToScreen(184, metrics),
                ClientUtils.scaleHeight(-88, metrics), ClientUtils.scaleToScreen(20, metrics));

        WidgetBuilder layout2 = new WidgetBuilder(subLayout[0]);
        Size cellSize2;
        cellSize2 = ClientUtils.scaleSize(new Size(25, 25), metrics);
        ClientUtils.scaleHeight(4, metrics);
        // One radio button per entry, using the count parsed from the title rather than the number
        // of rows rendered above.
        radioButtons = layout2.addRadioButtons(new Drawable[1], this, cellSize2,
                ClientUtils.scaleToScreen(-3, metrics), ClientUtils.scaleHeight(-2, metrics),
                ClientUtils.scaleHeight(25, metrics), Integer.parseInt(count));

        // Each listener gets its row index so a click can be tied to the matching entry in labels
        // and options.
        for (int index = 0; index < Integer.parseInt(count); index++)
            radioButtons[index].setOnClickListener(new DelPayaTransferConfirmItemClickListener(this, index));

        // Drops the reference to the last row's text views; they stay in the layout, and matching
        // later uses only labels.
        textViews = null;

        Size buttonSize;
        Size backLogoSize;

        new WidgetBuilder(mainBorderRect[0]);

        buttonSize = ClientUtils.scaleSize(Sizes.button, metrics);
        if (metrics.heightPixels <= metrics.widthPixels) {
            ClientUtils.scaleHeight(buttonSize.height, metrics);
        }

        backLogoSize = ClientUtils.scaleSize(Sizes.SIZE_9, metrics);

        buttonSize = ClientUtils.scaleSize(new Size(216, 40), metrics);

        if (metrics.heightPixels <= metrics.widthPixels) {
            ClientUtils.scaleHeight(buttonSize.height, metrics);
        }

        LinearLayout[] linkLayouts = new WidgetBuilder(mainBorderRect[0]).addLayoutsPadded(new Drawable[1], this,
                buttonSize,
                ClientUtils.scaleToScreen(15, metrics), ClientUtils.scaleHeight(8, metrics), 0);

        // Array order matters: buttons[0] gets the back listener and buttons[1] the send listener,
        // and onResume touches buttons[1] by that index.
        buttons = new WidgetBuilder(linkLayouts[0]).addButtonRowPair(new Drawable[]{
                getResources().getDrawable(R.drawable.button_back_up),
                getResources().getDrawable(R.drawable.button_send_up)}, this,
                ClientUtils.scaleSize(Sizes.SIZE_24, metrics),
                ClientUtils.scaleToScreen(9, metrics), ClientUtils.scaleHeight(10, metrics),
                ClientUtils.scaleToScreen(10, metrics));

        buttons[0].setOnTouchListener(backTouchListener);
        buttons[1].setOnTouchListener(sendTouchListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the send button each time the activity comes back to the foreground, for
        // example after ProgressDialogActivity returns. The null and length check skips this if
        // the buttons were never built.
        if(buttons!=null&&buttons.length>1)
            buttons[1].setEnabled(true);
    }
}

/*
 * Shows a confirmation screen for deleting a PAYA transfer and sends the delete request as an SMS
 * packet. onCreate parses the fixed-layout string passed in the "SecPayaDelConfirm" intent extra
 * into transferDetails, then builds nested scaled layouts that display the account, status, IBAN,
 * bank name, note, date and amount. transferDetails is the state shared with sendDeleteRequest,
 * which reads it back to encode the request, so it must run only after onCreate has parsed the
 * record. The request is handed to ProgressDialogActivity, and a cancelled result closes this
 * screen.
 */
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
import com.aldaria.client.R;
import com.aldaria.client.dao.PlaceholderDao;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ProductItem;
import com.aldaria.client.dto.TableConfig;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class DelPayaTransferSecondConfrimActivity extends BaseActivity {
    Button[] buttons = null;
    TableConfig transferForm;
    /**
     * Filled field by field in onCreate from the confirmation record and read back by
     * sendDeleteRequest. Before onCreate runs it is null.
     */
    ProductItem transferDetails;
    /**
     * Opened in onCreate and used for a single bank-name lookup, then released straight after that
     * lookup.
     */
    DatabaseAccess bankDirectory;
    private Typeface persianFont;
    /**
     * Both listeners are built at field initialisation with this activity and attached to the back
     * and send buttons at the end of onCreate.
     */
    private View.OnTouchListener backButtonTouchListener = new DelPayaTransferSecondConfirmBackTouchListener(this);
    private View.OnTouchListener sendButtonTouchListener = new DelPayaTransferSecondConfirmSendTouchListener(this);

    // Builds the delete request SMS (header, IBAN, length-prefixed amount, date, reference) and sends it via the progress dialog
    static void sendDeleteRequest(DelPayaTransferSecondConfrimActivity activity) {
        if (activity.transferDetails.getName() != null) {
            activity.transferDetails.getName();
        }
        // A missing note becomes an empty receiver name rather than null, so toUpperCase below
        // cannot fail.
        String receiverName;
        if (activity.transferDetails.getNote() == null) {
            receiverName = "";
        } else {
            receiverName = activity.transferDetails.getNote();
        }
        PersianTextShaper.shapeText(receiverName.toUpperCase());
        // The single status digit parsed in onCreate is sent as the transfer type, and the
        // ten-character account code goes into the packet header.
        byte transferType = activity.transferDetails.getStatus();
        String accountNumber = activity.transferDetails.getCode();
        String smsPin = AppSettings.getHost();
        String iban = activity.transferDetails.getName();
        PersianTextShaper.shapeText(receiverName.toUpperCase());
        // With no amount the string is empty, so the length prefix is written as 0 and no amount
        // bytes are copied.
        String amount = activity.transferDetails.getUnit() == null ? "" : activity.transferDetails.getUnit();
        String transferDate = activity.transferDetails.getLabel();
        String referenceCode = activity.transferDetails.getHint();
        // The header is built from the fixed code 78, the value from AppSettings.getHost, the type
        // byte and the account. The body fields are appended after it in the order below.
        byte[] header = SmsPacketBuilder.buildShortPacket((byte) 78, smsPin, transferType, accountNumber);
        // Sizes the buffer exactly: IBAN 24 + length byte 1 + amount + date 6 + reference 9. For
        // example, a 6-character amount gives header length plus 46 bytes.
        byte[] message = new byte[header.length + 24 + 1 + amount.length() + 6 + 9];
        System.arraycopy(header, 0, message, 0, header.length);
        int offset = header.length;
        // The IBAN is padded to 24 characters and exactly 24 bytes are copied, so the field always
        // has a fixed width.
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(iban, 24)), 0, message, offset, 24);
        offset += 24;
        // The one-byte length prefix lets the receiver find where the variable-length amount ends
        // and the date begins.
        message[offset] = (byte) amount.length();
        offset += 1;
        System.arraycopy(ClientUtils.toByteArray(amount), 0, message, offset, amount.length());
        offset += amount.length();
        // offset is not advanced after the date, so the reference is written at offset + 6, right
        // after the six date bytes.
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(transferDate, 6)), 0, message, offset, 6);
        // Exactly 9 bytes are copied, so referenceCode must convert to at least 9 bytes or
        // arraycopy throws. Any extra bytes are dropped.
        System.arraycopy(ClientUtils.toByteArray(referenceCode), 0, message, offset + 6, 9);
        Bundle bundle = new Bundle();
        // ProgressDialogActivity receives the packet under "smsMessage" and the wait text under
        // "message".
        bundle.putByteArray("smsMessage", message);
        bundle.putString("message",
                " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
        // Request code 0; the outcome comes back through onActivityResult.
        Intent intent = new Intent(activity, ProgressDialogActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result closes the screen. Any other result leaves the confirmation
        // open.
        if (resultCode == RESULT_CANCELED) {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankDirectory = new DatabaseAccess(this, false);
        transferForm = new TableConfig();


        // Every size, margin and font size below is scaled from these display metrics.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0641\u0631\u0645 \u062d\u062f\u0627\u06a9\u062b\u0631 \u0633\u0647 \u0634\u0645\u0627\u0631\u0647 \u067e\u06cc\u06af\u06cc\u0631\u06cc \u0627\u0632 \u062d\u0648\u0627\u0644\u0647 \u067e\u0627\u06cc\u0627\u06cc \u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u062e\u0648\u062f  \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f\u060c \u06cc\u06a9\u06cc \u0627\u0632 \u0634\u0645\u0627\u0631\u0647 \u0647\u0627\u06cc \u067e\u06cc\u06af\u06cc\u0631\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u067e\u06cc\u06af\u06cc\u0631\u06cc \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
        // This font is applied in bold to every text view on the screen.
        persianFont = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

        // The root panel carries the background drawable and hangs under layoutMain. Every later
        // row is added to linearLayout[0].
        LinearLayout[] linearLayout = new WidgetBuilder(layoutMain).addLayouts(
                new Drawable[]{
                        getResources().getDrawable(
                                R.drawable.del_back_paya_confrim2
                        )},
                this, ClientUtils.scaleSize(Sizes.SIZE_159, metrics),
                ClientUtils.scaleHeight(-55, metrics), metrics);
        LinearLayout[] linearLayout1 = new WidgetBuilder(linearLayout[0]).addLayoutsPadded(
                new Drawable[1], this, ClientUtils.scaleSize(new Size(230, 74), metrics), 0, ClientUtils.scaleHeight(20, metrics), 0);
        Drawable[] drawableArray2 = new Drawable[2];
        ClientUtils.scaleSize(new Size(142, 35), metrics);
        int textMargin = ClientUtils.scaleWidth(11, metrics);
        int[] margins = new int[]{
                ClientUtils.scaleWidth(-5, metrics),
                ClientUtils.scaleWidth(-10, metrics)};
        Size[] sizes = new Size[2];
        int count = 3;
        int index = 0;
        while (index < count) {
            // The first row has two cells: a 142x35 cell for the account code and a 60x35 cell for
            // the status digit.
            sizes[0] = ClientUtils.scaleSize(new Size(142, 35), metrics);
            sizes[1] = ClientUtils.scaleSize(new Size(60, 35), metrics);
            ++index;
        }
        TextView[] textViewArray = new WidgetBuilder(linearLayout1[0]).addTextViewsArrayB(drawableArray2, this, sizes, textMargin, ClientUtils.scaleHeight(6, metrics), margins, AppSettings.getScale());
        String serviceConfirm = "";
        // Without this extra the string stays empty and the substring calls below throw, so the
        // caller must always supply it.
        Bundle serviceConfirmBundle = getIntent().getExtras();
        if (serviceConfirmBundle != null)
            serviceConfirm = serviceConfirmBundle.getString("SecPayaDelConfirm");
        new PlaceholderDao(this);
        transferDetails = new ProductItem();
        // The confirmation text is a fixed-layout record: type, status, fields at fixed offsets, then optional name and amount
        byte newLengthf;
        // The first field is read in hex as one digit when the second character is "0" or the
        // first is "5", and as two digits otherwise. For example, "5..." gives 5 and "1A..." gives
        // 26.
        if (serviceConfirm.substring(1, 2).equals("0") || serviceConfirm.substring(0, 1).equals("5"))
            newLengthf = Byte.parseByte(serviceConfirm.substring(0, 1), 16);
        else
            newLengthf = (byte) Integer.parseInt(serviceConfirm.substring(0, 2), 16);

        transferDetails.setKind(newLengthf);
        // Index 2 holds the status as one decimal digit, because parseByte is called without a
        // radix.
        transferDetails.setStatus(Byte.parseByte(ClientUtils.substringRange(serviceConfirm, 2, 1)));
        // Indexes 3 to 12 hold the ten-character account code, converted with latinToPersian for
        // display.
        transferDetails.setCode(ClientUtils.latinToPersian(ClientUtils.substringRange(serviceConfirm, 3, 10)));
        // Indexes 13 to 36 hold the 24-character IBAN body. The display code later slices it up to
        // index 24, so it must be complete.
        transferDetails.setName(ClientUtils.substringRange(serviceConfirm, 13, 24));
        // Index 37 is a single hex digit giving the length of the variable field that follows, so
        // that field can hold 0 to 15 characters.
        byte newLengthz = Byte.parseByte(ClientUtils.substringRange(serviceConfirm, 37, 1), 16);
        String bankCode = ClientUtils.latinToPersian(ClientUtils.substringRange(serviceConfirm, 38, newLengthz));
        // For example, a length digit of "A" gives 10, so that field spans 38 to 47 and the date
        // starts at 48. The reference then spans 54 to 62 and the note starts at 63. Even the
        // largest offsets stay well inside the byte range.
        byte startIndex = (byte) (37 + newLengthz + 1);

        transferDetails.setValue(bankCode);
        transferDetails.setLabel(ClientUtils.substringRange(serviceConfirm, startIndex, 6));
        // The += moves startIndex past the six date characters before the nine-character reference
        // is read.
        transferDetails.setHint(ClientUtils.substringRange(serviceConfirm, startIndex += 6, 9));
        startIndex = (byte) (startIndex + 9);
        // Any characters left at this point start a 15-character note. Once the note begins, all
        // 15 characters must be present or substring throws.
        if (serviceConfirm.length() > startIndex) {
            String token = serviceConfirm.substring(startIndex, startIndex + 15);
            // If latinToPersianWithLetters leaves the token unchanged, ignoring case, it counts as
            // no note and becomes empty. Otherwise the converted text is kept.
            if (token.equalsIgnoreCase(ClientUtils.latinToPersianWithLetters(token)))
                token = "";
            else token = ClientUtils.latinToPersianWithLetters(ClientUtils.substringRange(serviceConfirm, startIndex, 15));
            startIndex = (byte) (startIndex + 15);
            transferDetails.setNote(token);
        }
        // Whatever follows the note is taken as the amount. If nothing follows, unit stays null,
        // and both the display and sendDeleteRequest fall back to "".
        if (serviceConfirm.length() > startIndex) {
            bankCode = serviceConfirm.substring(startIndex);
            bankCode = ClientUtils.latinToPersian(bankCode);
            transferDetails.setUnit(bankCode);
        }
        // Style 1 is Typeface.BOLD, input type 2 is InputType.TYPE_CLASS_NUMBER, and gravity 119
        // is Gravity.FILL, while 17 below is Gravity.CENTER.
        textViewArray[0].setTypeface(this.persianFont, 1);
        textViewArray[0].setInputType(2);
        textViewArray[0].setText(PersianTextShaper.shapeText(transferDetails.getCode()));
        textViewArray[0].setGravity(119);
        textViewArray[1].setGravity(17);
        textViewArray[1].setTypeface(this.persianFont, 1);
        textViewArray[1].setText(PersianTextShaper.shapeText(String.valueOf(transferDetails.getStatus())));

        // This block shows the full 24-character IBAN body as one line.
        LinearLayout[] linearLayout2 = new WidgetBuilder(linearLayout[0]).addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(new Size(210, 50), metrics),
                0, ClientUtils.scaleHeight(-43, metrics), ClientUtils.scaleHeight(-8, metrics));
        TextView[] textViewArray2 = new WidgetBuilder(linearLayout2[0]).addTextViewsGrid(new Drawable[1], this, ClientUtils.scaleSize(new Size(162, 35), metrics),
                ClientUtils.scaleWidth(9, metrics), ClientUtils.scaleHeight(-3, metrics), ClientUtils.scaleHeight(-12, metrics), ClientUtils.getFontSize(metrics));
        textViewArray2[0].setGravity(119);
        textViewArray2[0].setTypeface(this.persianFont, 1);
        textViewArray2[0].setInputType(2);
        textViewArray2[0].setText(transferDetails.getName());
        LinearLayout[] linearLayout3 = new WidgetBuilder(linearLayout[0]).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(Sizes.SIZE_18, metrics), ClientUtils.scaleWidth(2, metrics), ClientUtils.scaleHeight(-8, metrics), 0);
        Drawable[] drawableArray3 = new Drawable[4];
        Size[] sizes3 = new Size[4];
        int sizeCount = 4;
        int sizeIndex = 0;
        while (sizeIndex < sizeCount) {
            sizes3[sizeIndex] = ClientUtils.scaleSize(new Size(45, 35), metrics);
            ++sizeIndex;
        }
        int[] margins2 = new int[]{
                ClientUtils.scaleHeight(-1, metrics),
                ClientUtils.scaleHeight(-2, metrics),
                ClientUtils.scaleHeight(-4, metrics),
                ClientUtils.scaleHeight(-5, metrics)};
        TextView[] textViewArray3 = new WidgetBuilder(linearLayout3[0]).addTextViewsArrayGravity(
                drawableArray3, this, sizes3, ClientUtils.scaleHeight(-9, metrics),
                margins2, AppSettings.getScale(),
                Gravity.CENTER);
        textViewArray3[0].setTypeface(this.persianFont, 1);
        textViewArray3[0].setInputType(2);
        textViewArray3[1].setTypeface(this.persianFont, 1);
        textViewArray3[1].setInputType(2);
        textViewArray3[2].setTypeface(this.persianFont, 1);
        textViewArray3[2].setInputType(2);
        textViewArray3[3].setTypeface(this.persianFont, 1);
        textViewArray3[3].setInputType(2);
        // The IBAN is spread over two rows: "IR" plus the first two characters, then groups of
        // four, with a final pair on the second row.
        textViewArray3[0].setText("IR "+ transferDetails.getName().substring(0, 2));
        textViewArray3[1].setText(transferDetails.getName().substring(2, 6));
        textViewArray3[2].setText(transferDetails.getName().substring(6, 10));
        textViewArray3[3].setText(transferDetails.getName().substring(10, 14));
        LinearLayout[] linearLayout4 = new WidgetBuilder(linearLayout[0]).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(Sizes.SIZE_18, metrics), ClientUtils.scaleWidth(28, metrics), ClientUtils.scaleHeight(0, metrics), 0);
        Drawable[] drawableArray4 = new Drawable[3];
        // margins2 and sizes3 are reused for the second row. Only the first three margins are
        // rewritten, and the fourth keeps its earlier value.
        margins2[0] = ClientUtils.scaleHeight(-3, metrics);
        margins2[1] = ClientUtils.scaleHeight(-6, metrics);
        margins2[2] = ClientUtils.scaleHeight(-7, metrics);
        TextView[] textViewArray4 = new WidgetBuilder(linearLayout4[0]).addTextViewsArrayGravity(
                drawableArray4, this, sizes3, ClientUtils.scaleHeight(-9, metrics),
                margins2,
                AppSettings.getScale(),
                Gravity.CENTER);
        textViewArray4[0].setTypeface(this.persianFont, 1);
        textViewArray4[0].setInputType(2);
        textViewArray4[1].setTypeface(this.persianFont, 1);
        textViewArray4[1].setInputType(2);
        textViewArray4[2].setTypeface(this.persianFont, 1);
        textViewArray4[2].setInputType(2);
        textViewArray4[0].setText(transferDetails.getName().substring(14, 18));
        textViewArray4[1].setText(transferDetails.getName().substring(18, 22));
        textViewArray4[2].setText(transferDetails.getName().substring(22, 24));
        textViewArray4[2].setGravity(17);
        LinearLayout[] linearLayout5 = new WidgetBuilder(linearLayout[0]).addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(new Size(210, 105), metrics),
                0, ClientUtils.scaleHeight(-5, metrics), ClientUtils.scaleHeight(-8, metrics));
        TextView[] textViewArray5 = new WidgetBuilder(linearLayout5[0]).addTextViewsGrid(new Drawable[4], this, ClientUtils.scaleSize(new Size(162, 35), metrics),
                ClientUtils.scaleWidth(9, metrics), ClientUtils.scaleHeight(-5, metrics), ClientUtils.scaleHeight(-12, metrics), ClientUtils.getFontSize(metrics));
        textViewArray5[0].setGravity(17);
        textViewArray5[0].setTypeface(this.persianFont, 1);
        textViewArray5[0].setInputType(2);
        // IBAN characters 2 to 4 are read as the bank number; for example, a body starting
        // "120170..." looks up bank 17. The directory is released straight after, since nothing
        // else in this class queries it.
        textViewArray5[0].setText(PersianTextShaper.shapeText(bankDirectory.getBcName(Integer.parseInt(transferDetails.getName().substring(2, 5)))));
        bankDirectory.release();
        textViewArray5[1].setGravity(17);
        textViewArray5[1].setTypeface(this.persianFont, 1);
        // The note is shown in lower case, or as empty when none was parsed.
        textViewArray5[1].setText(PersianTextShaper.shapeText(transferDetails.getNote() == null ? "" : transferDetails.getNote().toLowerCase()));
        textViewArray5[2].setGravity(119);
        textViewArray5[2].setTypeface(this.persianFont, 1);
        textViewArray5[2].setInputType(2);
        // The six-character date field is passed through formatDate for display.
        textViewArray5[2].setText(ClientUtils.formatDate(transferDetails.getLabel()));
        textViewArray5[3].setGravity(119);
        textViewArray5[3].setTypeface(this.persianFont, 1);
        textViewArray5[3].setInputType(2);
        // An absent amount is formatted from an empty string instead of null.
        textViewArray5[3].setText(ClientUtils.formatAmount(transferDetails.getUnit() == null ? "" : transferDetails.getUnit()));

        // The last row holds the back and send buttons, using the pressed-up drawables.
        LinearLayout[] linearLayout6 = new WidgetBuilder(linearLayout[0]).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(Sizes.buttonRow, metrics), ClientUtils.scaleWidth(15, metrics), ClientUtils.scaleHeight(-6, metrics), 0);
        buttons = new WidgetBuilder(linearLayout6[0]).addButtonRowPair(
                new Drawable[]{
                        getResources().getDrawable(
                                R.drawable.button_back_up
                        ),
                        getResources().getDrawable(
                                R.drawable.button_send_up
                        )},
                this, ClientUtils.scaleSize(Sizes.buttonSize, metrics),
                ClientUtils.scaleWidth(9, metrics), 0,
                ClientUtils.scaleWidth(10, metrics));
        // Index 0 is the back button and index 1 is send, matching the drawable order passed to
        // addButtonRowPair.
        buttons[0].setOnTouchListener(backButtonTouchListener);
        buttons[1].setOnTouchListener(sendButtonTouchListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-enables the send button, so it can be used again after returning from
        // another activity such as the progress dialog. The null and length checks skip this when
        // the buttons were never built.
        if (buttons != null && buttons.length > 1)
            buttons[1].setEnabled(true);

    }

}

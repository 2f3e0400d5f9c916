/*
 * Shows a facility reply for confirmation, then sends it or stores its label. onCreate parses the
 * fixed-width reply passed under the "facilityConfirmR" extra into a TransferNote kept in
 * facility. It builds the screen rows from that note and keeps the begin date, end date and name
 * views in detailViews. The static sendFacilityRequest reads facility and the dates shown in
 * detailViews, builds an SMS packet and hands it to ProgressDialogActivity; a cancelled result
 * from that screen closes this one. showFacilityResult writes the label through ItemDao and
 * reports the outcome in a dialog; both static methods rely on state that onCreate sets first.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.aldaria.client.dao.ItemDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.TransferNote;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class RegularFacilitiesConfrimActivity extends BaseActivity {

    /**
     * Text size for the result dialog; the dialog applies it only when it is above zero, so the
     * default of 0 keeps the platform size.
     */
    float textSize = 0;
    /**
     * Reused for each grid of read-only rows in onCreate; the reference is replaced or cleared
     * after each section fills its views.
     */
    private TextView[] valueViews = null;
    Typeface typeface;
    /**
     * Begin date, end date and name rows, in that order. Kept as a field because
     * sendFacilityRequest reads the first two back when it builds the packet.
     */
    TextView[] detailViews = null;
    /**
     * Back and send buttons in that order; onResume re-enables index 1.
     */
    Button[] buttons = null;
    /**
     * Parsed reply, set once in onCreate. Both static helpers read it, so they must not run before
     * onCreate has finished parsing.
     */
    TransferNote facility;

    /**
     * Each listener is built with this activity; only the back and send listeners are attached to
     * buttons, at the end of onCreate.
     */
    private View.OnTouchListener backButtonListener = new RegularFacilitiesConfirmBackTouchListener(
            this);
    private View.OnTouchListener sendButtonListener = new RegularFacilitiesConfirmSendTouchListener(
            this);
    private View.OnTouchListener cancelButtonListener = new RegularFacilitiesConfirmFavoriteTouchListener(
            this);

    // Builds the request from the shown facility and the edited dates and sends it through the progress screen
    static void sendFacilityRequest(RegularFacilitiesConfrimActivity activity) {
        byte[] smsMessage = null;
        String label = activity.facility.getLabel();
        // Surrounding spaces are trimmed and every slash is removed, so a shown date such as
        // 02/03/15 is sent as 020315.
        String beginDate = activity.detailViews[0].getText().toString().trim().replaceAll("[/]", "");
        String endDate = activity.detailViews[1].getText().toString().trim().replaceAll("[/]", "");
        // Only kind 55 produces a packet, with packet type 56. For any other kind smsMessage stays
        // null and the method returns without starting anything.
        if (activity.facility.getKind() == 55) {
            activity.facility.getTitle();
            // Field order follows the builder's parameters: kind, code, host from AppSettings,
            // label, name, then begin and end date.
            smsMessage = SmsPacketBuilder.buildPrintedPacket((byte) 56, activity.facility.getKind(),
                    activity.facility.getCode(), AppSettings.getHost(), label,
                    activity.facility.getName(), beginDate, endDate);
        }
        if (smsMessage != null) {
            // The progress screen receives the packet under smsMessage and the text to display
            // under message.
            Bundle bundle = new Bundle();
            bundle.putByteArray("smsMessage", smsMessage);
            bundle.putString("message",
                    " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
            Intent intent = new Intent(activity, ProgressDialogActivity.class);
            intent.putExtras(bundle);
            // Request code 0; the result comes back through onActivityResult, which closes this
            // screen when it is RESULT_CANCELED.
            activity.startActivityForResult(intent, 0);
        }
    }

    // Stores the facility locally and shows the outcome in a dialog
    static void showFacilityResult(RegularFacilitiesConfrimActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ItemDao facilityDAO = null;
        try {
            facilityDAO = new ItemDao(activity);
            String message;
            // The add is tried only while fewer than six items are stored, so with 6 already
            // present nothing is written and the limit message is shown instead.
            if (facilityDAO.getCount() < 6) {
                // The label is normalized before it is stored. A false return from addItem is treated
                // as a duplicate label.
                if (!facilityDAO.addItem(ClientUtils.normalizeDecimal(activity.facility.getLabel()))) {
                    message = "\u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u062a\u06a9\u0631\u0627\u0631\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f";
                    builder.setTitle(" ").setIcon(R.drawable.removeicon);
                } else {
                    message = "\u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a";
                    builder.setTitle(" ").setIcon(R.drawable.checkicon);
                }
                // The DAO is closed in the finally block on every path.
                // Clearing this flag makes the account list reload, so it picks up the stored
                // facility.
                AccountListActivity.resumeRefresh = false;
            } else {
                message = "\u0628\u06cc\u0634 \u0627\u0632 \u067e\u0646\u062c \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0646\u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062a\u0639\u0631\u06cc\u0641 \u0646\u0645\u0627\u06cc\u06cc\u062f";
                builder.setTitle(" ").setIcon(R.drawable.removeicon);
            }
            // The message goes into a centered custom TextView with the screen's typeface and is
            // passed through PersianTextShaper before display.
            TextView view = new TextView(activity);
            view.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            if (activity.textSize > 0)
                view.setTextSize(activity.textSize);
            view.setTypeface(activity.typeface);
            view.setText(PersianTextShaper.shapeText(message));
            builder.setView(view);
            builder.setPositiveButton("OK", new RegularFacilitiesConfirmDialogListener(activity, builder));
            AlertDialog dialog = builder.create();
            // Touching outside the dialog dismisses it without going through the OK listener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Stays null when the ItemDao constructor itself threw, so close is skipped.
            if (facilityDAO != null)
                facilityDAO.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including RESULT_OK, keeps this screen open; the request code is
        // not checked.
        if (resultCode == RESULT_CANCELED) {
            try {
                this.finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Filled once and passed to every scaling call below, so sizes follow the current screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        setHelpMessage("\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0627\u0626\u0647 \u0634\u062f\u0647 \u0628\u0647 \u0648\u06cc\u0698\u0647 \u0646\u0627\u0645 \u0645\u0634\u062a\u0631\u06cc \u0635\u0627\u062d\u0628 \u0642\u0633\u0637 \u0648 \u062a\u0627\u0631\u06cc\u062e \u0627\u0648\u0644\u06cc\u0646 \u0648 \u0622\u062e\u0631\u06cc\u0646 \u067e\u0631\u062f\u0627\u062e\u062a\u060c \u0622\u0646 \u0631\u0627 \u062a\u0627\u06cc\u06cc\u062f \u0648 \u0628\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0631\u0633\u06cc\u062f \u0628\u0627\u0632\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0646\u0638\u0645 \u0627\u0642\u0633\u0627\u0637\u060c \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u0622\u0646 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f. \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06af\u0632\u06cc\u0646\u0647 \u0633\u0647 \u06af\u0631\u062f\u0634 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a\u060c \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f (\u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a\u060c \u06a9\u0627\u0631\u0645\u0632\u062f \u06a9\u0645 \u0634\u062f\u0647 \u0627\u0633\u062a)");
        // =====================================================================================================
        Size screenSize = ClientUtils.scaleSize(new Size(224,
                220), displayMetrics);

        int flipperSize = ClientUtils.scaleHeight(-60, displayMetrics);
        // ldata[0] is the container that every later section wraps in its own WidgetBuilder.
        LinearLayout[] ldata = new WidgetBuilder(layoutMain).addLayouts(
                new Drawable[] { getResources().getDrawable(
                        R.drawable.back_acept_sort) }, this, screenSize,
                flipperSize, displayMetrics);
        // ==================================................

        WidgetBuilder wb22 = new WidgetBuilder(ldata[0]);
        int signWidth = ClientUtils.scaleToScreen(Sizes.signWidth, displayMetrics);
        // Kept in a field because showFacilityResult reuses it for the dialog text.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        int color = Color.rgb(147, 0, 0);

        Size adjustedSize = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_171,
                displayMetrics);

        LinearLayout[] llRemittenceInfo = wb22.addLayoutsVertical(
                new Drawable[1], this, adjustedSize, 0,
                ClientUtils.scaleHeight(28, displayMetrics), 0);
        // ==================================................

        // row information
        WidgetBuilder wb222 = new WidgetBuilder(llRemittenceInfo[0]);

        Size rowSize = ClientUtils.scaleSize(new Size(150, 35),
                displayMetrics);
        int spacing = ClientUtils.scaleToScreen(8, displayMetrics);
        // Two rows: index 0 gets the loan type name for the parsed kind, index 1 the code.
        valueViews = wb222.addTextViewsGrid(
                new Drawable[2],
                this,
                rowSize,
                spacing, ClientUtils.scaleHeight(-10, displayMetrics), ClientUtils.scaleHeight(-15, displayMetrics),
                AppSettings.getScale());

        final Bundle bundle = this.getIntent().getExtras();
        // Get status data from bundle

        String content = "";
        // Without extras, content stays empty. The substring call below needs at least two
        // characters, so the caller must pass a reply of that length under this key.
        if (bundle != null) {
            content = bundle.getString("facilityConfirmR");
        }
        PlaceholderDao depositDAO = new PlaceholderDao(this);

        // Reply layout: kind (one or two hex digits), status, code(10), label(18),
        // name length (hex) and name, optional begin and end dates (6 each), title(40)
        TransferNote transfer = new TransferNote();
        byte flag = 0;

        // A second character of 0 or a first character of 5 marks a one-digit kind; otherwise the
        // first two characters are the kind. Status is read at index 2 either way.
        if (content.substring(1, 2).equals("0") == true
                || content.substring(0, 1).equals("5") == true)
            flag = 1;

        // Example: a reply starting with 37 has neither marker, so the kind is hex 37, which is
        // 55, the only kind sendFacilityRequest sends. A reply starting with 51 gives kind 5.
        transfer.setKind(flag == 1 ? Byte.parseByte(content.substring(0, 1), 16)
                : (byte) Integer.parseInt(content.substring(0, 2), 16));

        transfer.setStatus(Byte.parseByte(ClientUtils.substringRange(content, 2, 1)));

        // Offsets add up field by field: code at 3 for 10 characters, label at 13 for 18, name
        // length at 31, name from 32.
        String code = ClientUtils.substringRange(content, 3, 10);
        code = ClientUtils.normalizeDecimal(code);
        transfer.setCode(code);

        String label = ClientUtils.substringRange(content, 3 + 10, 18);
        label = ClientUtils.normalizeDecimal(label);
        transfer.setLabel(label);

        // The name length is a single hex digit, so a name has 0 to 15 characters and startIndex
        // is at most 47 before the dates, well inside byte range.
        byte length = Byte.parseByte(ClientUtils.substringRange(content, 3 + 10 + 18, 1), 16);
        String name = ClientUtils.substringRange(content, 3 + 10 + 18 + 1, length);
        // Example: length A gives a 10-character name at 32 to 41 and startIndex 42. The dates
        // then sit at 42 and 48, and the title starts at 54.
        byte startIndex = (byte) (3 + 10 + 18 + 1 + length);
        transfer.setName(name);

        // Each date is read only if characters remain past startIndex. A reply that ends after the
        // name leaves remark and note unset, and the title is then read from that same startIndex.
        if (content.length() > startIndex) {
            String bDate = ClientUtils.substringRange(content, startIndex, 6);
            bDate = ClientUtils.formatShortDate(bDate);
            transfer.setRemark(bDate);
            startIndex = (byte) (startIndex + 6);
        }
        if (content.length() > startIndex) {
            String eDate = ClientUtils.substringRange(content, startIndex, 6);
            eDate = ClientUtils.formatShortDate(eDate);
            transfer.setNote(eDate);
            startIndex = (byte) (startIndex + 6);
        }
        // Title
        String title = ClientUtils.substringRange(content, startIndex, 40);

        // Converted before it is stored, so facility holds the converted title that the title row
        // shows.
        title = ClientUtils.latinToPersian(title);
        transfer.setTitle(title);

        // From here on, facility is the shared state that the button handlers and static helpers
        // read.
        facility = transfer;

        valueViews[0].setTypeface(typeface, Typeface.BOLD);
        valueViews[0].setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        valueViews[0].setText(PersianTextShaper.shapeText(ClientUtils.getLoanTypeName(facility.getKind())));
        valueViews[1].setGravity(Gravity.FILL);
        valueViews[1].setTypeface(typeface, Typeface.BOLD);
        valueViews[1].setText(facility.getCode());
        valueViews = null;
        // =====================================================================================================
        WidgetBuilder wb = new WidgetBuilder(ldata[0]);

        adjustedSize = ClientUtils.scaleSizeWithClamp(Sizes.headerSize,
                displayMetrics);

        int rowHeight;
        if (displayMetrics.heightPixels > displayMetrics.widthPixels)
            rowHeight = adjustedSize.height;
        else
            rowHeight = ClientUtils.scaleHeight(adjustedSize.height,
                    displayMetrics);

        adjustedSize = ClientUtils
                .scaleSizeWithClamp(Sizes.SIZE_22, displayMetrics);

        color = Color.rgb(0, 0, 120);
        // =====================================================================================================
        WidgetBuilder wb1 = new WidgetBuilder(ldata[0]);

        adjustedSize = ClientUtils
                .scaleSizeWithClamp(Sizes.SIZE_20, displayMetrics);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        color = Color.rgb(147, 0, 0);

        LinearLayout[] llLabel = wb1.addLayoutsVertical(new Drawable[1],
                this, ClientUtils.scaleSizeWithClamp(Sizes.SIZE_200,
                        displayMetrics), 0,
                ClientUtils.scaleHeight(2, displayMetrics), 0);

        // ==================================................
        WidgetBuilder wb111 = new WidgetBuilder(llLabel[0]);

        Size screenSize132 = ClientUtils.scaleSizeWithClamp(new Size(132,
                35), displayMetrics);

        // One-row grid for the label. It is trimmed and normalized again for display, while
        // facility keeps the untrimmed normalized value that is sent and stored.
        valueViews = wb111.addTextViewsGrid(new Drawable[1], this,
                screenSize132, spacing, ClientUtils.scaleHeight(-4, displayMetrics), ClientUtils.scaleHeight(0, displayMetrics),
                AppSettings.getScale());

        String labelLoan = facility.getLabel();

        valueViews[0].setTypeface(typeface, Typeface.BOLD);
        valueViews[0].setGravity(Gravity.FILL);
        valueViews[0].setText(ClientUtils.normalizeDecimal(labelLoan
                .trim()));

        valueViews = null;
        // =====================================================================================================
        WidgetBuilder wb1122 = new WidgetBuilder(ldata[0]);
        adjustedSize = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_74,
                displayMetrics);
        signWidth = ClientUtils.scaleToScreen(140, displayMetrics);

        if (displayMetrics.heightPixels > displayMetrics.widthPixels)
            rowHeight = adjustedSize.height;
        else
            rowHeight = ClientUtils.scaleHeight(adjustedSize.height,
                    displayMetrics);

        adjustedSize = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_34,
                displayMetrics);

        color = Color.rgb(0, 0, 120);
        // ==================================================================================================================
        WidgetBuilder wb33 = new WidgetBuilder(ldata[0]);
        adjustedSize = ClientUtils.scaleSize(new Size(216, 35),
                displayMetrics);

        if (displayMetrics.heightPixels > displayMetrics.widthPixels)
            rowHeight = adjustedSize.height;
        else
            rowHeight = ClientUtils.scaleHeight(adjustedSize.height,
                    displayMetrics);

        // Full-width single row for the title, centered and shaped for Persian display.
        valueViews = wb33.addTextViewsGrid(
                new Drawable[1],
                this,
                adjustedSize,
                ClientUtils.scaleToScreen(0, displayMetrics),
                ClientUtils.scaleHeight(-35, displayMetrics), 0,
                AppSettings.getScale());

        valueViews[0].setTypeface(typeface, Typeface.BOLD);
        valueViews[0].setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        valueViews[0].setText(PersianTextShaper.shapeText(facility.getTitle()));
        valueViews = null;
        // ==================================================================================================================
        WidgetBuilder wb3 = new WidgetBuilder(ldata[0]);

        adjustedSize = ClientUtils
                .scaleSize(Sizes.SIZE_46, displayMetrics);

        if (displayMetrics.heightPixels > displayMetrics.widthPixels)
            rowHeight = adjustedSize.height;
        else
            rowHeight = ClientUtils.scaleHeight(adjustedSize.height,
                    displayMetrics);

        // Container for the three detail rows that the send path reads back.
        LinearLayout[] depositInfo = new WidgetBuilder(ldata[0]).addLayoutsVertical(
                new Drawable[1],
                this,
                ClientUtils.scaleSizeWithClamp(new Size(210, 80),
                        displayMetrics), 0, ClientUtils
                        .scaleHeight(-16, displayMetrics), ClientUtils
                        .scaleHeight(-8, displayMetrics));

        WidgetBuilder wb53 = new WidgetBuilder(depositInfo[0]);
        Size screenSize152 = ClientUtils.scaleSizeWithClamp(new Size(162,
                35), displayMetrics);
        // Row 0 shows the begin date from remark, row 1 the end date from note, and row 2 the name
        // passed through formatAmount. Only rows 0 and 1 are read when sending.
        detailViews = wb53.addTextViewsGrid(
                new Drawable[3],
                this,
                screenSize152,
                spacing,
                ClientUtils.scaleHeight(1, displayMetrics),
                ClientUtils.scaleHeight(-14, displayMetrics),
                AppSettings.getScale());


        detailViews[0].setGravity(Gravity.FILL);
        detailViews[0].setTypeface(typeface, Typeface.BOLD);
        detailViews[0].setText(facility.getRemark());

        detailViews[1].setGravity(Gravity.FILL);
        detailViews[1].setTypeface(typeface, Typeface.BOLD);
        detailViews[1].setText(facility.getNote());

        detailViews[2].setGravity(Gravity.FILL);
        detailViews[2].setTypeface(typeface, Typeface.BOLD);
        detailViews[2].setText(ClientUtils.formatAmount(facility.getName()));

        valueViews = null;
        // =====================================================================================================
        WidgetBuilder wb5 = new WidgetBuilder(ldata[0]);

        adjustedSize = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_74,
                displayMetrics);

        if (displayMetrics.heightPixels > displayMetrics.widthPixels)
            rowHeight = adjustedSize.height;
        else
            rowHeight = ClientUtils.scaleHeight(adjustedSize.height,
                    displayMetrics);

        adjustedSize = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_34,
                displayMetrics);

        color = Color.rgb(0, 0, 120);
        // =====================================================================================================
        WidgetBuilder wb15 = new WidgetBuilder(ldata[0]);

        adjustedSize = ClientUtils
                .scaleSize(Sizes.buttonPanelSize, displayMetrics);

        if (displayMetrics.heightPixels > displayMetrics.widthPixels)
            rowHeight = adjustedSize.height;
        else
            rowHeight = ClientUtils.scaleHeight(adjustedSize.height,
                    displayMetrics);


        // Padded panel that holds the button pair.
        LinearLayout[] llButton = wb15.addLayoutsPadded(new Drawable[1],
                this, adjustedSize, ClientUtils.scaleToScreen(15, displayMetrics),
                ClientUtils.scaleHeight(-2, displayMetrics), 0);

        WidgetBuilder wb155 = new WidgetBuilder(llButton[0]);

        // The drawables are passed back first, then send, which fixes buttons[0] as back and
        // buttons[1] as send for the listeners and onResume.
        buttons = wb155.addButtonRowPair(
                new Drawable[] {
                        getResources().getDrawable(R.drawable.button_back_up),
                        getResources().getDrawable(R.drawable.button_send_up) },
                this,
                ClientUtils.scaleSize(Sizes.buttonSize, displayMetrics),
                ClientUtils.scaleToScreen(9, displayMetrics),
                0,
                ClientUtils.scaleToScreen(10, displayMetrics));

        buttons[0].setOnTouchListener(backButtonListener);
        buttons[1].setOnTouchListener(sendButtonListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables send whenever the screen comes back to the front, for example after the
        // progress screen returns. The guard covers the case where the button array holds fewer
        // than two entries.
        if (buttons != null && buttons.length > 1)
            buttons[1].setEnabled(true);

    }
}

/*
 * Shows the details of a parsed charge record and lets the user confirm it with a tracking number.
 * onCreate parses the record from the launching intent, then builds the layout: a detail line, a
 * numeric entry field, up to five stored item values with one radio button per item, and back and
 * send buttons. sendRequest reads the entry field and the record, builds a byte packet (header, a
 * 12-byte number, one type byte) and starts ProgressDialogActivity for a result, and a result code
 * of 0 closes this screen. chargeInfo and editTexts are set in onCreate and read by sendRequest,
 * so they must exist before any send.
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

import com.aldaria.client.dao.ListItemDao;
import com.aldaria.client.dto.AddressRecord;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

/**
 * Builds on BaseActivity: layoutMain, the root that onCreate builds into, and setHelpMessage are
 * used here but not declared in this class.
 */
public class BankPaymentChargeRecoveredConfrimActivity extends BaseActivity {

	/**
	 * Number of item rows filled so far; each of the five row blocks in onCreate increments it,
	 * and it is never allowed past the parsed item count.
	 */
	private int  loadedCount=0 ;
    private float scale = 0;
	/**
	 * Holds whichever text views were built last; it is reassigned for each row and set to null at
	 * the end of onCreate.
	 */
	private TextView[] etAmounts = null;
	 /**
	  * One slot per item row, holding the text that row shows; slots for rows that are not filled
	  * stay null.
	  */
	 String[] amounts=new String[5];
	Button[] buttons=null;
    /**
     * Item count as text from the record summary; it is parsed with Integer.parseInt at every use,
     * so a non-numeric summary throws in onCreate.
     */
    String itemCount=null;
    Typeface typeface;
    RadioButton[] radioButtons;
    EditText [] editTexts ;
    /**
     * Parsed record whose title acts as a type code: it picks the background, the input length,
     * the item formatting and the last packet byte.
     */
    AddressRecord chargeInfo;

    /**
     * Both listeners are created with this activity when the instance is built, and they are
     * attached to the back and send buttons at the end of onCreate.
     */
    private View.OnTouchListener backTouchListener = new BankPaymentChargeRecoveredConfrimBackListener(this);


    private View.OnTouchListener sendTouchListener = new BankPaymentChargeRecoveredConfrimSendListener
            (this);

    public BankPaymentChargeRecoveredConfrimActivity() {
		super();

	}

    // Builds the request from the entered number and hands it to the progress screen for sending
    static void sendRequest(BankPaymentChargeRecoveredConfrimActivity activity) {
        // Stays null when validation fails, which is what skips the sending step below.
        byte[] smsMessage = null;
        // Only the first edit text is read; trimming means input made only of spaces counts as
        // empty.
        String trackingNumber = activity.editTexts[0].getText().toString().trim();
        Intent intent = new Intent(activity, MessageActivity.class);
        Bundle bundle = new Bundle();
        // The archive id of -1 goes with the error message shown by MessageActivity.
        bundle.putInt("archiveID", -1);
        boolean valid = true;
        // Empty input shows an error screen instead, and no packet is built.
        if (trackingNumber.length() <= 0) {
            bundle.putString("message",
                    PersianTextShaper.shapeText("\u06cc\u06a9 \u0634\u0645\u0627\u0631\u0647 \u067e\u06cc\u06af\u06cc\u0631\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u06cc\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f ."));
            intent.putExtras(bundle);
            activity.startActivity(intent);
            valid = false;
        }
        if (valid) {
            // The record's type code and detail go into the header, and its title becomes the
            // final byte.
            byte typeCode = activity.chargeInfo.getCode();
            String detail = activity.chargeInfo.getDetail();
            // The value from AppSettings.getHost() is the user code passed to the header builder.
            String userCode = AppSettings.getHost();
            String title = activity.chargeInfo.getTitle();
            // The header comes from the fixed code -90, the user code, the record's type code and
            // its detail. Its length is whatever SmsPacketBuilder returns, so the body offsets below are
            // relative to it.
            byte[] header = SmsPacketBuilder.buildShortPacket((byte) -90, userCode, typeCode, detail);
            // Size is header plus 12 number bytes plus one type byte; for example, a 20-byte
            // header gives 33 bytes, with the number at offsets 20 to 31 and the type at 32.
            smsMessage = new byte[header.length + 12 + 1];
            System.arraycopy(header, 0, smsMessage, 0, header.length);
            int length = header.length;
            // the number takes 12 bytes after the header, followed by the charge type
            System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(trackingNumber, 12)), 0, smsMessage, length, 12);
            // Byte.parseByte needs a title that is a decimal number in -128..127, so "1" becomes
            // byte 1 and any other text throws NumberFormatException.
            smsMessage[length + 12] = Byte.parseByte(title);
        }
        if (smsMessage != null) {
            Bundle progressParam = new Bundle();
            // The progress screen receives the finished packet under "smsMessage" and a waiting
            // message to display.
            progressParam.putByteArray("smsMessage", smsMessage);
            progressParam.putString("message",
                    " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
            Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
            progressIntent.putExtras(progressParam);
            // Request code 0; the reply comes back through onActivityResult.
            activity.startActivityForResult(progressIntent, 0);
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 0 is the value of RESULT_CANCELED, which is also what a finished child
		// returns when it set no result, so this screen closes in that case whatever the request
		// code.
		if (resultCode == 0) {
			finish();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The display metrics drive every scaleSize, scaleHeight and scaleToScreen call below,
        // turning the base units into pixels for this screen.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        // The help text is handed to BaseActivity through setHelpMessage.
        setHelpMessage("در این فرم جزییات اطلاعات شماره حسابی که با آن شارژ منظم را خریداری کرده اید،" +
                " را مشاهده می کنید، یکی از شماره های پیگیری یا شماره همراه را انتخاب و یا شماره پیگیری یا " +
                "شماره همراه مورد نظر خود را وارد نمایید");

        WidgetBuilder builderMain = new WidgetBuilder(layoutMain);

        Bundle trxParam = this.getIntent().getExtras();

        String infoStr="";
        if (trxParam != null) {
           // Without extras, parseRecord receives an empty string; everything below dereferences
           // chargeInfo and its title, summary and items, so a usable record is required.
           infoStr= trxParam.getString("R_B_P_ChargeConfirm");
        }

        ListItemDao lid=new ListItemDao(this);
         chargeInfo=lid.parseRecord(infoStr);

        // Title "1" picks the first background, and any other title picks the second.
        Drawable[] drawablesmain = new Drawable[]{
                chargeInfo.getTitle().equals("1")
                        ?(getResources().getDrawable(R.drawable.charge_bank_payment_confirm))
                        :(getResources().getDrawable(R.drawable.charge_bank_payment_confirm2))
        };


        Size preferredSizemain = new Size(224,240);
        preferredSizemain = ClientUtils.scaleSize(preferredSizemain, metrics);

        // Negative offset, scaled by display height, that is passed with the main panel size.
        int xOffsetmain = ClientUtils.scaleHeight(-60,metrics);



        // Only panelmain[0] is used; every later section is added into it, in the order the
        // builders are created.
        LinearLayout[] panelmain = builderMain.addLayouts(drawablesmain, this,preferredSizemain, xOffsetmain, metrics);


        WidgetBuilder builderBottomLineBottom = new WidgetBuilder(panelmain[0]);

        Drawable[] drawablesBottomLineBottom   = new Drawable[1];

        Size preferredSizeTop = Sizes.TOP_BAR;
        preferredSizeTop = ClientUtils.scaleSize(preferredSizeTop, metrics);


        // Loaded from assets and applied bold to the detail view, the entry field and each item
        // row.
        typeface= Typeface.createFromAsset(getAssets(),
                "fonts/BYEKAN.TTF");

        // Vertical panel inside the main panel holding the detail line and the entry field.
        LinearLayout[] panelBottomLineTop = builderBottomLineBottom.addLayoutsVertical(drawablesBottomLineBottom, this, ClientUtils.scaleSize(new Size(170, 60),metrics), ClientUtils.scaleToScreen(5,metrics), ClientUtils.scaleHeight(33,metrics), 0);

        WidgetBuilder builderEditSection = new WidgetBuilder(panelBottomLineTop[0]);

/////////////////////////// Phone

        Drawable[] drawablesMobileText = new Drawable[1];


        // This first text view shows the record detail, the same detail that goes into the packet
        // header; etAmounts is later reassigned, but the view stays in the layout.
        etAmounts = builderEditSection.addTextViewsGrid(drawablesMobileText, this,ClientUtils.scaleSize(new Size(150,35), metrics),ClientUtils.scaleToScreen(18,metrics),ClientUtils.scaleHeight(-10,metrics),ClientUtils.scaleHeight(-15,metrics),AppSettings.getScale());
        itemCount= chargeInfo.getSummary();

        etAmounts[0].setGravity(Gravity.FILL);
        etAmounts[0].setText(chargeInfo.getDetail());
        etAmounts[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmounts[0].setTypeface(typeface, Typeface.BOLD);


        Drawable[] drawablesMobileInput = new Drawable[1];

        // editTexts[0] is the field sendRequest reads.
        editTexts = builderEditSection.addEditTexts(drawablesMobileInput, this,ClientUtils.scaleSize(new Size(130,35), metrics),ClientUtils.scaleToScreen(14,metrics),ClientUtils.scaleHeight(-7,metrics),ClientUtils.scaleHeight(0,metrics),AppSettings.getScale());
        InputFilter[] FilterArray = new InputFilter[1];
        // Max length is 12 digits for title "1" and 11 otherwise, both within the 12-byte slot in
        // the packet.
        FilterArray[0] = new InputFilter.LengthFilter(
                chargeInfo.getTitle().equals("1")? 12:11);

        editTexts[0].setFilters(FilterArray);
        editTexts[0].setGravity(Gravity.FILL);
        editTexts[0].setFocusableInTouchMode(true);
        editTexts[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        editTexts[0].setTypeface(typeface,Typeface.BOLD);




        WidgetBuilder builderMultimediaBottom = new WidgetBuilder(panelmain[0]);

        Size preferredSizeRow = Sizes.ROW;
        preferredSizeRow = ClientUtils.scaleSize(preferredSizeRow, metrics);

        Size preferredSizeImage = Sizes.ROW_IMAGE;
        preferredSizeImage = ClientUtils.scaleSize(preferredSizeImage, metrics);

        WidgetBuilder builderMultimediaTop = new WidgetBuilder(panelmain[0]);

        Drawable[] drawablesTop = new Drawable[1];

        Size preferredSize =  Sizes.FIRST_ROW;

        preferredSize = ClientUtils.scaleSize(preferredSize, metrics);

        // The row panel is added whether or not the row below gets filled, so the layout keeps its
        // spacing when there are fewer items.
        LinearLayout[] top = builderMultimediaTop.addLayoutsPadded(drawablesTop, this, preferredSize, ClientUtils.scaleToScreen(56, metrics), ClientUtils.scaleHeight(-4, metrics), 0);


        WidgetBuilder builderOstanBar = new WidgetBuilder(top[0]);

        Drawable[] drawablesOstanBar = new Drawable[2];
        Size[] preferredOstanBar = new Size[2];
        // Fills row 0 only when at least one item exists; for a summary of "2", rows 0 and 1 are
        // filled, loadedCount ends at 2, and amounts[2..4] stay null.
        if (loadedCount < Integer.parseInt(itemCount)) {

            loadedCount++;
            for (int i = 0; i < 2; i++) {
                preferredOstanBar[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            }

            int offsetColumnOst[] = new int[]{ClientUtils.scaleHeight(0, metrics), ClientUtils.scaleHeight(-12, metrics)};
            // Each row gets two text views, and only the first is set; the items array must have
            // an entry at each filled index.
            etAmounts = builderOstanBar.addTextViewsArrayGravity(drawablesOstanBar, this, preferredOstanBar, ClientUtils.scaleHeight(5, metrics), offsetColumnOst, AppSettings.getScale(), 7);

            InputFilter[] FilterArrayOstan = new InputFilter[1];
            FilterArrayOstan[0] = new InputFilter.LengthFilter(chargeInfo.getTitle().equals("1") ? 12 : 11);
            etAmounts[0].setFilters(FilterArrayOstan);
            etAmounts[0].setGravity(Gravity.FILL);
            etAmounts[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            etAmounts[0].setTypeface(typeface, Typeface.BOLD);
            // For title "2", the item is normalised with ClientUtils.normalizeDecimal and then
            // prefixed with "0"; other titles show the raw item.
            etAmounts[0].setText(chargeInfo.getTitle().equals("2")
                    ? ("0" + ClientUtils.normalizeDecimal(chargeInfo.getItems()[0]))
                    : chargeInfo.getItems()[0]);

            // The text is saved here because etAmounts is overwritten by the next row.
            amounts[0] = etAmounts[0].getText().toString();
        }
        WidgetBuilder builderMultimediaBottomShahr = new WidgetBuilder(panelmain[0]);

        Size preferredSizeRowShahr = Sizes.ROW;
        preferredSizeRowShahr = ClientUtils.scaleSize(preferredSizeRowShahr, metrics);

        Size preferredSizeImageShahr = Sizes.ROW_IMAGE;
        preferredSizeImageShahr = ClientUtils.scaleSize(preferredSizeImageShahr, metrics);

        WidgetBuilder builderMultimediaTopShahr = new WidgetBuilder(panelmain[0]);

        Drawable[] drawablesTopShahr = new Drawable[1];

        Size preferredSizeShahr =new Size(150,38);
        preferredSizeShahr = ClientUtils.scaleSize(preferredSizeShahr, metrics);


        // Panel for row 1, added with a zero vertical offset, unlike the other rows.
        LinearLayout[] topShahr = builderMultimediaTopShahr.addLayoutsPadded(drawablesTopShahr, this, preferredSizeShahr, ClientUtils.scaleToScreen(56, metrics),0,0);


        WidgetBuilder builderOstanBarShahr = new WidgetBuilder(topShahr[0]);

        Drawable[] drawablesOstanBarShahr = new Drawable[2];
        Size[] preferredOstanBarShahr = new Size[2];


        // Fills row 1 only when the count allows a second item, so rows fill strictly in order.
        if (loadedCount < Integer.parseInt(itemCount)) {

            loadedCount++;
            for (int i = 0; i < 2; i++) {
                preferredOstanBarShahr[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            }

            int offsetColumnOstShahr[] = new int[]{ClientUtils.scaleHeight(0, metrics), ClientUtils.scaleHeight(-12, metrics)};
            etAmounts = builderOstanBarShahr.addTextViewsArrayGravity(drawablesOstanBarShahr, this, preferredOstanBarShahr, ClientUtils.scaleHeight(-12, metrics), offsetColumnOstShahr, AppSettings.getScale(), 7);

            etAmounts[0].setTypeface(typeface, Typeface.BOLD);
            etAmounts[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            etAmounts[0].setGravity(Gravity.FILL);
            etAmounts[0].setText(chargeInfo.getTitle().equals("2")
                    ? ("0" + ClientUtils.normalizeDecimal(chargeInfo.getItems()[1]))
                    : chargeInfo.getItems()[1]);

            // Saved because the next row replaces etAmounts.
            amounts[1] = etAmounts[0].getText().toString();
        }


        WidgetBuilder builderMultimediaBottomElat = new WidgetBuilder(panelmain[0]);

        Size preferredSizeRowElat = Sizes.ROW;
        preferredSizeRowElat = ClientUtils.scaleSize(preferredSizeRowElat, metrics);

        Size preferredSizeImageElat = Sizes.ROW_IMAGE;
        preferredSizeImageElat = ClientUtils.scaleSize(preferredSizeImageElat, metrics);

        WidgetBuilder builderMultimediaTopElat = new WidgetBuilder(panelmain[0]);

        Drawable[] drawablesTopElat = new Drawable[1];

        Size preferredSizeElat = new Size(150,38);
        preferredSizeElat = ClientUtils.scaleSize(preferredSizeElat, metrics);

        LinearLayout[] topElat = builderMultimediaTopElat.addLayoutsPadded(drawablesTopElat, this,preferredSizeElat, ClientUtils.scaleToScreen(56, metrics), ClientUtils.scaleHeight(-25,metrics), 0);


        WidgetBuilder builderOstanBarElat = new WidgetBuilder(topElat[0]);

        Drawable[] drawablesOstanBarElat = new Drawable[2];
        Size[] preferredOstanBarElat = new Size[2];


        // Row 2 needs at least three items.
        if (loadedCount < Integer.parseInt(itemCount)) {
            loadedCount++;
            for (int i = 0; i < 2; i++) {
                preferredOstanBarElat[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            }

            int offsetColumnOstElat[] = new int[]{ClientUtils.scaleHeight(0, metrics), ClientUtils.scaleHeight(-12, metrics)};
            etAmounts = builderOstanBarElat.addTextViewsArrayGravity(drawablesOstanBarElat, this, preferredOstanBarElat, ClientUtils.scaleHeight(-5, metrics), offsetColumnOstElat, AppSettings.getScale(), 7);

            etAmounts[0].setTypeface(typeface, Typeface.BOLD);
            etAmounts[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            etAmounts[0].setGravity(Gravity.FILL);
            etAmounts[0].setText(chargeInfo.getTitle().equals("2")
                    ? ("0" + ClientUtils.normalizeDecimal(chargeInfo.getItems()[2]))
                    : chargeInfo.getItems()[2]);

            // Saved before etAmounts is replaced.
            amounts[2] = etAmounts[0].getText().toString();
        }


        WidgetBuilder builderMultimediaBottomMaskan = new WidgetBuilder(panelmain[0]);

        Size preferredSizeRowMaskan = Sizes.ROW;
        preferredSizeRowMaskan = ClientUtils.scaleSize(preferredSizeRowMaskan, metrics);

        Size preferredSizeImageMaskan = Sizes.ROW_IMAGE;
        preferredSizeImageMaskan = ClientUtils.scaleSize(preferredSizeImageMaskan, metrics);

        WidgetBuilder builderMultimediaTopMaskan = new WidgetBuilder(panelmain[0]);

        Drawable[] drawablesTopMaskan = new Drawable[1];

        Size preferredSizeMaskan =new Size(150,38);
        preferredSizeMaskan = ClientUtils.scaleSize(preferredSizeMaskan, metrics);





        LinearLayout[] topMaskan = builderMultimediaTopMaskan.addLayoutsPadded(drawablesTopMaskan, this,preferredSizeMaskan, ClientUtils.scaleToScreen(56, metrics), ClientUtils.scaleHeight(-18,metrics), 0);


        WidgetBuilder builderOstanBarMaskan = new WidgetBuilder(topMaskan[0]);

        Drawable[] drawablesOstanBarMaskan = new Drawable[2];

        Size[] preferredOstanBarMaskan = new Size[2];


        // Row 3 needs at least four items.
        if (loadedCount < Integer.parseInt(itemCount)) {
            loadedCount++;
            for (int i = 0; i < 2; i++) {
                preferredOstanBarMaskan[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            }

            int offsetColumnOstMask[] = new int[]{ClientUtils.scaleHeight(0, metrics), ClientUtils.scaleHeight(-12, metrics)};
            etAmounts = builderOstanBarMaskan.addTextViewsArrayGravity(drawablesOstanBarMaskan, this, preferredOstanBarMaskan, ClientUtils.scaleHeight(-5, metrics), offsetColumnOstMask, AppSettings.getScale(), 7);

            etAmounts[0].setTypeface(typeface, Typeface.BOLD);
            etAmounts[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            etAmounts[0].setGravity(Gravity.FILL);
            etAmounts[0].setText(chargeInfo.getTitle().equals("2")
                    ? ("0" + ClientUtils.normalizeDecimal(chargeInfo.getItems()[3]))
                    : chargeInfo.getItems()[3]);

            amounts[3] = etAmounts[0].getText().toString();
        }

        WidgetBuilder builderMultimediaBottomGaz = new WidgetBuilder(panelmain[0]);

        Size preferredSizeRowGaz = Sizes.ROW;
        preferredSizeRowGaz = ClientUtils.scaleSize(preferredSizeRowGaz, metrics);

        Size preferredSizeImageGaz = Sizes.ROW_IMAGE;
        preferredSizeImageGaz = ClientUtils.scaleSize(preferredSizeImageGaz, metrics);

        WidgetBuilder builderMultimediaTopGaz = new WidgetBuilder(panelmain[0]);

        Drawable[] drawablesTopGaz = new Drawable[1];

        Size preferredSizeGaz = new Size(150,38);
        preferredSizeGaz = ClientUtils.scaleSize(preferredSizeGaz, metrics);



        LinearLayout[] topGaz = builderMultimediaTopGaz.addLayoutsPadded(drawablesTopGaz, this, preferredSizeGaz,ClientUtils.scaleToScreen(56, metrics),  ClientUtils.scaleHeight(-18,metrics), 0);


        WidgetBuilder builderOstanBarGaz = new WidgetBuilder(topGaz[0]);

        Drawable[] drawablesOstanBarGaz = new Drawable[2];


        Size[] preferredOstanBarGaz = new Size[2];


        // Row 4, the last row block, needs at least five items; counts above five fill no further
        // rows.
        if (loadedCount < Integer.parseInt(itemCount)) {
            loadedCount++;

            for (int i = 0; i < 2; i++) {
                preferredOstanBarGaz[i] = ClientUtils.scaleSize(new Size(120, 35), metrics);
            }

            int offsetColumnOstGaz[] = new int[]{ClientUtils.scaleHeight(0, metrics), ClientUtils.scaleHeight(-12, metrics)};
            etAmounts = builderOstanBarGaz.addTextViewsArrayGravity(drawablesOstanBarGaz, this, preferredOstanBarGaz, ClientUtils.scaleHeight(-5, metrics), offsetColumnOstGaz, AppSettings.getScale(), 7);

            etAmounts[0].setTypeface(typeface, Typeface.BOLD);
            etAmounts[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            etAmounts[0].setGravity(Gravity.FILL);
            etAmounts[0].setText(chargeInfo.getTitle().equals("2")
                    ? ("0" + ClientUtils.normalizeDecimal(chargeInfo.getItems()[4]))
                    : chargeInfo.getItems()[4]);

            // This is the final slot of amounts.
            amounts[4] = etAmounts[0].getText().toString();

        }
        WidgetBuilder builder = new WidgetBuilder(panelmain[0]);

        preferredSize = Sizes.TOP_BAR;
        preferredSize = ClientUtils.scaleSize(preferredSize, metrics);
        typeface= Typeface.createFromAsset(getAssets(),
                "fonts/BYEKAN.TTF");

        // Narrow vertical column, offset upward, that holds the radio buttons beside the item
        // rows.
        LinearLayout[] panelbottom = builder.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(new Size(25, 120),metrics), ClientUtils.scaleToScreen(184,metrics), ClientUtils.scaleHeight(-115,metrics), ClientUtils.scaleToScreen(10,metrics));
        WidgetBuilder builderLineEight = new WidgetBuilder(panelbottom[0]);

        Drawable[] drawablesLineEight = new Drawable[1];


        Size preferredSizeMinistryLogo = ClientUtils.scaleSize(new Size(25,20), metrics);
        int scaleForClassHorizontal = ClientUtils.scaleToScreen(-3,metrics);
        int scaleForClassTop = ClientUtils.scaleHeight(4,metrics);
        int scaleForClassBottom = ClientUtils.scaleHeight(-2,metrics);





        // One radio button per parsed item; this count is not capped at five, unlike the text
        // rows.
        radioButtons = builderLineEight.addRadioButtons(drawablesLineEight,this,preferredSizeMinistryLogo,scaleForClassHorizontal,scaleForClassBottom,ClientUtils.scaleHeight(25,metrics), Integer.parseInt(itemCount));

        for (int i = 0; i < Integer.parseInt(itemCount); i++) {
            // Each listener receives its index i, which for i below 5 matches the amounts slot of
            // the same row.
            radioButtons[i].setOnClickListener((new BankPaymentChargeRecoveredConfrimOptionClickListener( this,i)));
        }
        // Row views stay in the layout, but after this the row texts are only available through
        // amounts.
        etAmounts=null;

        WidgetBuilder builderUnderBuffet = new WidgetBuilder(panelmain[0]);

        Size preferredSizeView = Sizes.BOTTOM_VIEW;
        preferredSizeView = ClientUtils.scaleSize(preferredSizeView, metrics);

        int metrix = preferredSizeView.height;
        if (metrics.heightPixels <= metrics.widthPixels) {
            metrix = ClientUtils.scaleHeight(metrix, metrics);
        }

        WidgetBuilder builderActionBottom = new WidgetBuilder(panelmain[0]);

        Drawable[] drawablesActionBottom = new Drawable[1];


        Size preferredSizeBackground = ClientUtils.scaleSize(Sizes.ACTION_BAR, metrics);

        preferredSize = ClientUtils.scaleSize(new Size(216,40),metrics);
        int widthBackground = preferredSize.height;

        if (metrics.heightPixels <= metrics.widthPixels) {
            widthBackground = preferredSize.height;
            widthBackground = ClientUtils.scaleHeight(widthBackground, metrics);
        }

        // Padded panel that holds the pair of action buttons.
        LinearLayout[] panelActionBottomBottom = builderActionBottom.addLayoutsPadded(drawablesActionBottom,this,preferredSize,ClientUtils.scaleToScreen(15,metrics),ClientUtils.scaleHeight(-18,metrics),0);
        WidgetBuilder builderActionButton = new WidgetBuilder(panelActionBottomBottom[0]);

        Drawable[] drawablesButton = new Drawable[]{
                getResources().getDrawable(R.drawable.button_back_up),
                getResources().getDrawable(R.drawable.button_send_up)

        };


        Size preferredSizeButton = Sizes.BUTTON;

        preferredSizeButton = ClientUtils.scaleSize(preferredSizeButton, metrics);

        int scaleBackButton = ClientUtils.scaleToScreen(9,metrics);
        int scaleDeleteButton = ClientUtils.scaleHeight(10,metrics);
        int scaleSendButton = ClientUtils.scaleToScreen(10,metrics);


        // Index 0 is back and index 1 is send, following the order of the drawables array.
        buttons = builderActionButton.addButtonRowPair(drawablesButton,this,preferredSizeButton,scaleBackButton,scaleDeleteButton,scaleSendButton);
        buttons[0].setOnTouchListener(backTouchListener);
        buttons[1].setOnTouchListener(sendTouchListener);



    }


    @Override
    public void onResume() {
        super.onResume();
        // The send button is enabled on every resume; the guard avoids a failure if the buttons
        // were never built.
        if (buttons != null && buttons.length > 1) {
			buttons[1].setEnabled(true);
        }
    }


}

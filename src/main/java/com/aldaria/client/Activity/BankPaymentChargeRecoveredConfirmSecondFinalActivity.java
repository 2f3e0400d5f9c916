/*
 * Shows one charge record received from the previous screen and sends it back as a request packet.
 * onCreate parses the digit string in the "R_B_P_ChargeConfirm_2" extra into confirmData and fills
 * the text views and two read-only edit texts from it. sendChargeRequest then reads confirmData
 * and the type label in textViews[2]. If a check fails, it opens MessageActivity with an error.
 * Otherwise it packs the fields into a byte array and starts ProgressDialogActivity for a result.
 * onCreate must therefore run before sendChargeRequest, and onActivityResult closes this screen
 * when that result is RESULT_CANCELED.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.dao.ContractRecordDao;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.InvoiceRecord;
import com.aldaria.client.dto.TableConfig;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

/**
 * Fields are shared between onCreate, which fills them, and sendChargeRequest and the touch
 * listeners, which read them through the activity reference.
 */
public class BankPaymentChargeRecoveredConfirmSecondFinalActivity extends BaseActivity {
    EditText[] editTexts;
    Button[] buttons = null;

    /**
     * Filled once in onCreate; sendChargeRequest treats its header as the charge amount, its tag
     * as the six-digit expiry date and its extra as the monthly limit.
     */
    InvoiceRecord confirmData;
    TableConfig chargeDto;
    Boolean isTimeLimited;
    TextView[] textViews;
    private Typeface typeface;

    // Validates the edited values and either shows an error message or sends the charge request packet
    static void sendChargeRequest(BankPaymentChargeRecoveredConfirmSecondFinalActivity activity) {
        // Every value comes from confirmData as parsed in onCreate, not from the disabled edit
        // texts, so the views only display these values.
        String region = activity.confirmData.getRegion();
        String remark = activity.confirmData.getRemark();
        String status = activity.confirmData.getStatus();
        String note = activity.confirmData.getNote();
        String footer = activity.confirmData.getFooter();
        String detail = activity.confirmData.getDetail();
        String amount = activity.confirmData.getHeader();
        String expiryDate = activity.confirmData.getTag();
        String monthlyLimit = activity.confirmData.getExtra();
        // An empty amount becomes "0", so Long.parseLong below gets a number and the zero-amount
        // check rejects it.
        if (amount.equals("")) {
            amount = "0";
        }
        // Keeps the first six characters of the current Shamsi date so it can be compared as an
        // integer with the six-digit expiry, e.g. expiry "021010" against "021115" gives 21010 <=
        // 21115 and is rejected.
        String today = ClientUtils.substringRange(ClientUtils.getCurrentShamsiDate(), 0, 6);
        Intent intent = new Intent(activity, MessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("archiveID", -1);
        // Each failing check below overwrites the same "message" key, so when several checks fail
        // the user sees only the last one's text.
        boolean isValid = true;
        // This branch applies when the type field does not show the "دائمی" text, which
        // onCreate sets whenever the status is not "0".
        if (!activity.textViews[2].getText().toString().equals("دائمی")) {
            // The expiry check is skipped for an empty date and for "000000", which onCreate
            // displays as unlimited.
            if (amount.equals("0")) {
                bundle.putString("message", PersianTextShaper.shapeText("مبلغ صحیح نمیباشد"));
                isValid = false;
            } else if (!expiryDate.equals("") && !expiryDate.equals("000000")
                    && Integer.parseInt(expiryDate) <= Integer.parseInt(today)) {
                bundle.putString("message", PersianTextShaper.shapeText("تاریخ صحیح نمی باشد"));
                isValid = false;
            }
            // This range check runs even after a zero amount was reported, and the bounds are
            // inclusive: 9999 or 500001 fail, while 10000 and 500000 pass.
            long amountValue = Long.parseLong(amount);
            if (amountValue < 10000 || amountValue > 500000) {
                bundle.putString("message", PersianTextShaper.shapeText("مبلغ صحیح نمیباشد"));
                isValid = false;
            }
        } else if (!expiryDate.equals("000000") && expiryDate.length() > 0 && expiryDate.length() < 6) {
            bundle.putString("message", PersianTextShaper.shapeText("تاریخ صحیح نمی باشد"));
            isValid = false;
        } else if (!expiryDate.equals("000000") && expiryDate.length() > 0 && !expiryDate.equals("")
                && Integer.parseInt(expiryDate) <= Integer.parseInt(today)) {
            bundle.putString("message", PersianTextShaper.shapeText("تاریخ صحیح نمی باشد"));
            isValid = false;
        } else if (!expiryDate.equals("000000") && expiryDate.equals("0")) {
            bundle.putString("message", PersianTextShaper.shapeText("تاریخ صحیح نمی باشد"));
            isValid = false;
        }
        // These monthly-limit checks apply to both types. An empty limit, which onCreate shows as
        // unlimited, skips the comparison; a limit of 50000 with an amount of 100000 is rejected.
        if (monthlyLimit.equals("0")) {
            bundle.putString("message", PersianTextShaper.shapeText("سقف برداشت ماهیانه صحیح نمیباشد"));
            isValid = false;
        } else if (!monthlyLimit.trim().equals("") && Long.parseLong(monthlyLimit) < Long.parseLong(amount)) {
            bundle.putString("message",
                    PersianTextShaper.shapeText("مبلغ قابل برداشت ماهيانه بايستي از مبلغ شارژ بزرگتر باشد"));
            isValid = false;
        } else if (!expiryDate.equals("000000") && !expiryDate.equals("")) {
            if (Integer.parseInt(expiryDate) <= Integer.parseInt(today)) {
                bundle.putString("message", PersianTextShaper.shapeText("تاریخ صحیح نمی باشد"));
                isValid = false;
            } else if (!expiryDate.equals("000000") && !ClientUtils.isValidDate(expiryDate)) {
                bundle.putString("message", PersianTextShaper.shapeText("تاریخ صحیح نمی باشد"));
                isValid = false;
            }
        }
        // With an error, only the message screen opens and no packet is built.
        if (!isValid) {
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        if (isValid) {
            // The record's code and title, the number parsed from positions 3 to 12, go into the
            // packet header built for the configured host.
            byte mode = activity.confirmData.getCode();
            String title = activity.confirmData.getTitle();
            byte[] header = SmsPacketBuilder.buildShortPacket((byte) -86, AppSettings.getHost(), mode, title);
            // header, remark(12), status(1), note(1), footer(10), amount(len+value), detail(3),
            // expiry date(6), monthly limit(len+value), region(len+value)
            byte[] smsMessage = new byte[header.length + 12 + 1 + 1 + 10 + 1 + amount.length() + 3 + 6 + 1
                    + monthlyLimit.length() + 1 + region.length()];
            System.arraycopy(header, 0, smsMessage, 0, header.length);
            int offset = header.length;
            // Padding to the fixed width before copying ensures the copy reads exactly 12 bytes,
            // and the later 1- and 3-byte fields are padded the same way.
            System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(remark, 12)), 0, smsMessage, offset, 12);
            offset += 12;
            System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(status, 1)), 0, smsMessage, offset, 1);
            offset += 1;
            System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(note, 1)), 0, smsMessage, offset, 1);
            offset += 1;
            // The footer is copied without padding, so it relies on onCreate having taken exactly
            // ten characters for it.
            System.arraycopy(ClientUtils.toByteArray(footer), 0, smsMessage, offset, 10);
            offset += 10;
            // The amount goes in as one length byte followed by its characters, matching the hex
            // length digit that onCreate read it from.
            smsMessage[offset] = (byte) amount.length();
            offset += 1;
            System.arraycopy(ClientUtils.toByteArray(amount), 0, smsMessage, offset, amount.length());
            offset += amount.length();
            System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(detail, 3)), 0, smsMessage, offset, 3);
            offset += 3;
            System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(expiryDate, 6)), 0, smsMessage, offset, 6);
            offset += 6;
            smsMessage[offset] = (byte) monthlyLimit.length();
            offset += 1;
            System.arraycopy(ClientUtils.toByteArray(monthlyLimit), 0, smsMessage, offset, monthlyLimit.length());
            offset += monthlyLimit.length();
            // The region is the last field, so offset is not advanced and the array ends exactly
            // after its bytes.
            smsMessage[offset] = (byte) region.length();
            System.arraycopy(ClientUtils.toByteArray(region), 0, smsMessage, offset + 1, region.length());
            Bundle progressData = new Bundle();
            progressData.putByteArray("smsMessage", smsMessage);
            progressData.putString("message",
                    " لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
            Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
            progressIntent.putExtras(progressData);
            // The packet travels in the "smsMessage" extra; the outcome comes back through
            // onActivityResult with request code 0.
            activity.startActivityForResult(progressIntent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a canceled result closes this screen; any other result leaves it open so the user
        // can adjust and send again.
        if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    DatabaseAccess messageHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A database helper is created with this activity as its context.
        messageHelper = new DatabaseAccess(this, false);
        chargeDto = new TableConfig();


        // Every size and offset below is scaled with these display metrics.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = this.getWindowManager();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        setHelpMessage("در این فرم جزییات اطلاعات شماره پیگیری  یا شماره همراهی که انتخاب نموده اید را مشاهده می کنید.میتوانید مقادیر تاریخ انقضای خدمت سقف برداشت ماهیانه و مبلغ شارژ را اصلاح نمایید");
        // This font is applied to each text view and edit text that shows record data.
        typeface = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");

        WidgetBuilder widgetBuilder = new WidgetBuilder(layoutMain);
        Drawable[] mainLayoutDrawable = {getResources().getDrawable(R.drawable.charge_recovered_bank_payment_2confirm)};
        // Each WidgetBuilder adds its views to the layout passed to its constructor, so new
        // builders are created as the nesting moves down into child layouts.
        LinearLayout[] mainLayout = widgetBuilder.addLayouts(mainLayoutDrawable, this, ClientUtils.scaleSize(Sizes.MAIN_FRAME, displaymetrics), ClientUtils.scaleHeight(-55,displaymetrics), displaymetrics);

         widgetBuilder = new WidgetBuilder(mainLayout[0]);
        Drawable[] drImageRow = new Drawable[1];
        LinearLayout[] lytImage = widgetBuilder.addLayoutsPadded(drImageRow, this, ClientUtils.scaleSize(new Size(230, 230), displaymetrics), 0,ClientUtils.scaleHeight(-100,displaymetrics), 0);

         widgetBuilder = new WidgetBuilder(lytImage[0]);

        ClientUtils.scaleSize(new Size(142,35), displaymetrics);
        ClientUtils.scaleToScreen(11,displaymetrics);


        Size[] sizeRowPair = new Size[2];

        for (int i = 0; i < 3; i++) {
            sizeRowPair[0] = ClientUtils.scaleSize(new Size(142, 35), displaymetrics);
            sizeRowPair[1] = ClientUtils.scaleSize(new Size(60, 35), displaymetrics);
        }


/////////////////////// آماده سازی اطلاعات  ////////////////////////////
        Bundle sentData = getIntent().getExtras();                                           //اطلاعات ارسالی از  activity قبلی
        // The record string defaults to empty and is replaced by the previous screen's extra when
        // extras are present.
        String str3 ="";
        if(sentData != null)
        {
                 str3 = sentData.getString("R_B_P_ChargeConfirm_2");
        }

        new ContractRecordDao(this);


        // the received record is a digit string of fixed-width and length-prefixed (hex) fields
        confirmData = new InvoiceRecord();
        // The mode is read as hex. If the second character is not '0', two digits are used, e.g.
        // "1A" gives 26; otherwise only the first digit is used, e.g. "30" gives 3.
        if (!str3.substring(1,2).equals("0"))

            confirmData.setMode((byte) java.lang.Integer.parseInt(str3.substring(0, 2),16));
        else
            confirmData.setMode((byte) java.lang.Integer.parseInt(str3.substring(0, 1),16));

        // Fixed layout: code at 2, the ten-digit number at 3, detail at 13 (3 chars), status at
        // 16, note at 17, and footer at 18 (10 chars).
        confirmData.setCode(Byte.parseByte(ClientUtils.substringRange(str3, 2, 1)));
        String cellNumber = ClientUtils.substringRange(str3, 3, 10);
        confirmData.setTitle(ClientUtils.normalizeDecimal(cellNumber));
        confirmData.setDetail(ClientUtils.substringRange(str3, 13, 3));
        confirmData.setStatus(ClientUtils.substringRange(str3, 16, 1));
        confirmData.setNote(ClientUtils.substringRange(str3, 17, 1));

        confirmData.setFooter(ClientUtils.substringRange(str3, 18, 10));
        byte idx = 28;
        // From position 28 on, fields are variable. A single hex digit gives the amount length,
        // e.g. "6" puts the amount at 29 to 34, followed by the six-character tag.
        byte bbbb = Byte.parseByte(ClientUtils.substringRange(str3, idx,1),16);
        idx++;
        String cccc = ClientUtils.substringRange(str3, (idx), bbbb);
        cccc = ClientUtils.normalizeDecimal(cccc);
        idx += bbbb;
        confirmData.setHeader(cccc);
        String tagcccc = ClientUtils.substringRange(str3, idx, 6);
        confirmData.setTag(tagcccc);
        idx+=6;
        ////////extra//////////////
        byte eee = Byte.parseByte(ClientUtils.substringRange(str3, idx,1),16);
        idx++;
        String fff = ClientUtils.substringRange(str3, idx,eee);
        fff = ClientUtils.normalizeDecimal(fff);
        idx +=eee;
        confirmData.setExtra(fff);
        String str16 = ClientUtils.substringRange(str3, idx,12);
        str16 = ClientUtils.normalizeDecimal(str16);
        confirmData.setRemark(str16);
        idx +=12;
        // idx is a byte; with every hex length at its maximum of 15, the last field ends by 94,
        // which stays within byte range.
        byte bNum = Byte.parseByte(ClientUtils.substringRange(str3, idx,1),16);
        idx++;
        cellNumber = ClientUtils.substringRange(str3,(byte)(idx), bNum);
        confirmData.setRegion(ClientUtils.normalizeDecimal(cellNumber));


        isTimeLimited=  this.confirmData.getStatus().equals("0");

        widgetBuilder = new WidgetBuilder(mainLayout[0]);
           LinearLayout[] lytContainerInfo=  widgetBuilder.addLayoutsVertical(new Drawable[1],this,ClientUtils.scaleSize(new Size(210,230), displaymetrics),
                0, ClientUtils.scaleHeight(-105,displaymetrics), ClientUtils.scaleHeight(-8,displaymetrics));

        widgetBuilder= new WidgetBuilder(lytContainerInfo[0]);
        Drawable[] drawables2 = new  Drawable[9];

        Size mediumMainSize = new Size(110, 35);

        // Nine vertical offsets are prepared for the nine drawable slots; only textViews 0 to 6
        // are filled below.
        int[] mOffsetsC ={ClientUtils.scaleHeight(-10,displaymetrics),ClientUtils.scaleHeight(-12,displaymetrics),ClientUtils.scaleHeight(-13,displaymetrics),
                ClientUtils.scaleHeight(-15,displaymetrics),ClientUtils.scaleHeight(-13,displaymetrics),ClientUtils.scaleHeight(-13,displaymetrics),
                ClientUtils.scaleHeight(-15,displaymetrics),ClientUtils.scaleHeight(-10,displaymetrics),ClientUtils.scaleHeight(-17,displaymetrics)};

        textViews =widgetBuilder.addTextViewsOffsetsC(drawables2, this, ClientUtils.scaleSize(mediumMainSize,displaymetrics),
                ClientUtils.scaleToScreen(9,displaymetrics),
                ClientUtils.scaleHeight(0,displaymetrics), mOffsetsC, ClientUtils.getFontSize(displaymetrics));

        textViews[0].setGravity(Gravity.FILL);
        textViews[0].setTypeface(typeface, Typeface.BOLD);
        textViews[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        textViews[0].setText(confirmData.getTitle());
        textViews[1].setGravity(Gravity.CENTER);
        textViews[1].setTypeface(typeface, Typeface.BOLD);
        textViews[1].setText("ایرانسل");
        textViews[2].setGravity(Gravity.CENTER);
        textViews[2].setTypeface(typeface, Typeface.BOLD);
        textViews[2].setInputType(InputType.TYPE_CLASS_NUMBER);
        // Status "0" shows one type label and anything else shows "دائمی", the text
        // sendChargeRequest tests to choose its validation branch.
        if(confirmData.getStatus().equals("0"))  textViews[2].setText("اعتباری") ;
        else  textViews[2].setText("دائمی");
        textViews[3].setGravity(Gravity.CENTER);
        textViews[3].setTypeface(typeface, Typeface.BOLD);
        textViews[3].setInputType(InputType.TYPE_CLASS_NUMBER);
        // A note of "0" shows a blank when the status is "1" and the normal label otherwise; any
        // other note shows the alternative label.
        if(confirmData.getNote().equals("0")) {
            if (confirmData.getStatus().equals("1"))  textViews[3].setText("") ;
            else textViews[3].setText("عادی");
        }
        else  textViews[3].setText("شگفت انگیز");
        textViews[4].setGravity(Gravity.FILL);
        textViews[4].setTypeface(typeface, Typeface.BOLD);
        textViews[4].setInputType(InputType.TYPE_CLASS_NUMBER);
        // The ten-digit footer is shown with a leading "0" added.
        textViews[4].setText("0"+ClientUtils.normalizeDecimal(confirmData.getFooter()));
        textViews[5].setGravity(Gravity.FILL);
        textViews[5].setTypeface(typeface, Typeface.BOLD);
        textViews[5].setInputType(InputType.TYPE_CLASS_NUMBER);
        // An amount of "0" is shown blank rather than formatted.
        textViews[5].setText((confirmData.getHeader().trim().equals("0")) ? "" : ClientUtils.formatAmount(confirmData.getHeader()));
        textViews[6].setGravity(Gravity.FILL);
        textViews[6].setTypeface(typeface, Typeface.BOLD);
        textViews[6].setInputType(InputType.TYPE_CLASS_NUMBER);
        textViews[6].setText(ClientUtils.formatAmount(confirmData.getRegion()));


        widgetBuilder= new WidgetBuilder(lytContainerInfo[0]);
        Drawable[] drawables1 = new Drawable[2];

        Size[] sizeRowPair1 = new Size[2];
               for (int i = 0; i < 2; i++)
                sizeRowPair1[i] = ClientUtils.scaleSize(Sizes.INFO_FIELD, displaymetrics);

        int[] mOffsetsR ={ClientUtils.scaleHeight(-8,displaymetrics),ClientUtils.scaleHeight(-11,displaymetrics)};
        // Two edit texts are created: index 0 shows the expiry date and index 1 the monthly limit.
        editTexts = widgetBuilder.addEditTextsArrayOffsets(drawables1, this, sizeRowPair1,
                ClientUtils.scaleToScreen(3,displaymetrics), ClientUtils.scaleHeight(-58,displaymetrics), mOffsetsR, AppSettings.getScale());

        InputFilter[] filterArray1 = new InputFilter[1];
        filterArray1[0] = new InputFilter.LengthFilter(10);                 //limit Text EditText Length maxLength=10

        editTexts[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        editTexts[0].setTypeface(typeface, Typeface.BOLD);
        editTexts[0].setFilters(filterArray1);
        // Disabled and not focusable, so this field is display-only and the date sent comes from
        // confirmData.
        editTexts[0].setEnabled(false);
        editTexts[0].setFocusable(false);
        editTexts[0].setTextColor(Color.BLACK);
        // "000000" is shown as unlimited; the send checks skip their date tests for the same
        // value.
        if (confirmData.getTag().equals("000000")) editTexts[0].setText(PersianTextShaper.shapeText("نامحدود"));
        else editTexts[0].setText(ClientUtils.formatDate(confirmData.getTag()));

        InputFilter[] filterArray2 = new InputFilter[1];
        filterArray2[0] = new  InputFilter.LengthFilter(15);                 //limit Text EditText Length maxLength=15

        editTexts[1].setInputType(InputType.TYPE_CLASS_NUMBER);
        editTexts[1].setTypeface(typeface, Typeface.BOLD);
        editTexts[1].setFilters(filterArray2);
        editTexts[1].setTextColor(Color.BLACK);
        editTexts[1].setEnabled(false);
        editTexts[1].setFocusable(false);
        // An empty extra is shown as unlimited, matching the empty-limit case that
        // sendChargeRequest lets through.
        if (confirmData.getExtra().equals("")) editTexts[1].setText(PersianTextShaper.shapeText("نامحدود"));
        else editTexts[1].setText(  ClientUtils.formatAmount(confirmData.getExtra()));

        //////////////////////////////buttons//////////////
        widgetBuilder = new WidgetBuilder(mainLayout[0]);
        LinearLayout[] linearLayouts3 = widgetBuilder.addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(Sizes.BUTTON_ROW, displaymetrics), ClientUtils.scaleToScreen(15,displaymetrics), ClientUtils.scaleHeight(-24,displaymetrics), 0);

        Drawable[] drawablements2 = {getResources().getDrawable(R.drawable.button_back_up),
                getResources().getDrawable(R.drawable.button_send_up)};

        widgetBuilder = new WidgetBuilder(linearLayouts3[0]);
        // The drawable order makes buttons[0] the back button and buttons[1] the send button.
        this.buttons = widgetBuilder.addButtonRowPair(drawablements2, this, ClientUtils.scaleSize(Sizes.BUTTON, displaymetrics), ClientUtils.scaleToScreen(9,displaymetrics), 0, ClientUtils.scaleToScreen(10,displaymetrics));

        // Both listeners are field initializers holding this activity, so they exist before
        // onCreate attaches them.
        this.buttons[0].setOnTouchListener(firstTouchListener);
        this.buttons[1].setOnTouchListener(secondTouchListener);
    }



    @Override
    public void onResume() {
        super.onResume();
        // buttons is null until onCreate builds it, so the guard keeps a resume before layout from
        // failing; otherwise the send button is re-enabled on each return to this screen.
        if(buttons != null && buttons.length>1)
            buttons[1].setEnabled(true);
    }

    private View.OnTouchListener firstTouchListener = new BankPaymentChargeRecoveredConfirmSecondFinalBackListener(this);
    private View.OnTouchListener secondTouchListener = new BankPaymentChargeRecoveredConfirmSecondFinalSendListener(this);


    private TextWatcher firstTextWatcher = new BankPaymentChargeRecoveredConfirmSecondFinalAmountCommaWatcher(this);

    private TextWatcher secondTextWatcher = new BankPaymentChargeRecoveredConfirmSecondFinalCommaAmountWatcher(this);
    private TextWatcher thirdTextWatcher = new BankPaymentChargeRecoveredConfirmSecondFinalSlashAmountWatcher(this);

}

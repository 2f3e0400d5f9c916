/*
 * Collects an account number, a contract number and an amount, then builds an SMS request packet
 * and passes it to ProgressDialogActivity for sending. The list screens are opened with request
 * code 13 and send their picks back through onActivityResult, which fills the fields according to
 * the result code. inputFields and accountType are the shared state: onActivityResult writes them
 * and submitPayment reads them. onCreate creates inputFields and the buttons, so it must run
 * before any listener, result or onResume touches them.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.SessionHolder;
import com.aldaria.client.dto.DisplayConfig;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

public class FacilityPaymentActivity extends BaseActivity
{
    /**
     * Index 0 holds the account number, 1 the contract number and 2 the amount; the array stays
     * null until onCreate assigns it.
     */
    EditText[] inputFields;
    /**
     * A scratch reference reused for each button row that onCreate builds; after onCreate it holds
     * the back/pay pair, and onResume relies on its index 1.
     */
    Button[] buttons = null;
    private View.OnTouchListener accountSearchListener;
    private View.OnTouchListener contractSearchListener;
    private View.OnTouchListener backListener;
    private View.OnTouchListener favoritesListener;
    private View.OnTouchListener payListener;
    /**
     * Attached to the amount field; submitPayment strips every non-digit, so non-digit characters
     * in that text never reach the packet, whatever their source.
     */
    private TextWatcher amountWatcher;
    /**
     * Sent as the account type in the packet; it stays 0 until a result with result code 13
     * supplies ACC_TYPE.
     */
    byte accountType;

    /**
     * Each listener receives this activity once per instance; onCreate later installs them on the
     * buttons and the amount field.
     */
    public FacilityPaymentActivity()
    {
        accountSearchListener = new FacilityPaymentSearchListener(this);
        contractSearchListener = new FacilityPaymentSecondSearchListener(this);
        backListener = new FacilityPaymentBackListener(this);
        favoritesListener = new FacilityPaymentFavoritesListener(this);
        payListener = new FacilityPaymentPayListener(this);
        amountWatcher = new FacilityPaymentAmountWatcher(this);
    }

    /**
     * Either path starts under request code 13, so a cancelled return (result code 0) leaves this
     * form open instead of finishing it.
     */
    void openFacilityList()
    {
        Bundle bundle = new Bundle();
        Intent intent;
        // When SessionHolder.isEmpty() is true, a MessageActivity with archiveID -1 shows a shaped
        // notice in place of the list.
        if (SessionHolder.isEmpty())
        {
            intent = new Intent(this, MessageActivity.class);
            bundle.putInt("archiveID", -1);
            bundle.putString("message",
                    PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0634\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u0642\u0633\u0637/\u0642\u0631\u0636  \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u064a\u062f"));
        }
        else
        {
            intent = new Intent(this, AccountListActivity.class);
            // These command and caller bytes pass to AccountListActivity unchanged and must match
            // what that activity reads.
            bundle.putByte("CMD", (byte) 53);
            bundle.putByte("CALLER", (byte) 1);
        }
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 13);
    }

    void openAccountList()
    {
        // The DAO loads all settings and is released before SharedStrings is checked and before
        // any navigation.
        ConnectionCheckDAO accountDao = new ConnectionCheckDAO(this);
        accountDao.loadAllSettings();
        accountDao.release();
        Bundle bundle = new Bundle();
        Intent intent;
        if (SharedStrings.isEmpty())
        {
            intent = new Intent(this, MessageActivity.class);
            bundle.putInt("archiveID", -1);
            bundle.putString("message",
                    PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
        }
        else
        {
            intent = new Intent(this, AccountListActivity.class);
            // Command 44 with isDestinationAccount false; openFavoriteFacilityList uses a
            // different pair for the same activity.
            bundle.putByte("CMD", (byte) 44);
            bundle.putBoolean("isDestinationAccount", false);
        }
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 13);
    }

    void goBack()
    {
        try
        {
            // Any exception from finish is only printed, so a listener calling goBack carries on
            // normally.
            this.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    void openFavoriteFacilityList()
    {
        Bundle bundle = new Bundle();
        Intent intent;
        // The branch sense is inverted compared with the other two openers: the notice appears
        // when DisplayConfig.isEnabled() is true, and the list opens only when it is false.
        if (DisplayConfig.isEnabled())
        {
            intent = new Intent(this, MessageActivity.class);
            bundle.putInt("archiveID", -1);
            bundle.putString("message",
                    PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u0642\u0633\u0637/\u0642\u0631\u0636  \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u064a\u062f"));
        }
        else
        {
            intent = new Intent(this, AccountListActivity.class);
            // Command -3 with isDestinationAccount true, sent under the same request code 13.
            bundle.putByte("CMD", (byte) -3);
            bundle.putBoolean("isDestinationAccount", true);
        }
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 13);
    }

    /**
     * The checks run in a fixed order, and only the first failure is reported: empty account, then
     * empty contract, then an empty or zero amount; a packet is built only when all three pass.
     */
    void submitPayment()
    {
        boolean isValid = false;
        // Both numbers are trimmed, so input made only of spaces counts as empty.
        String accountNumber = this.inputFields[0].getText().toString().trim();
        String contractNumber = this.inputFields[1].getText().toString().trim();
        // Keep only the digits of the amount
        String amount = this.inputFields[2].getText().toString().replaceAll("[^\\d]", "").trim();
        Intent intent = new Intent(this, MessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("archiveID", -1);
        if (accountNumber.length() <= 0)
        {
            bundle.putString("message",
                    PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
        }
        else if (contractNumber != null && contractNumber.length() > 0)
        {
            // Example: "1,250,000" becomes "1250000" and passes, while "0,000" becomes "0000",
            // parses to 0 and fails. The 15-character filter on the raw text leaves at most 15
            // digits, so parseLong cannot overflow.
            if (amount != null && !amount.equals("") && Long.parseLong(amount) != 0)
            {
                isValid = true;
            }
            else
            {
                bundle.putString("message",
                        PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
            }
        }
        else
        {
            bundle.putString("message",
                    PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631 \u062f\u0627\u062f \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
        }
        // The failure message opens with startActivity, not for a result, so closing it never
        // reaches onActivityResult and the form stays filled.
        if (!isValid)
        {
            intent.putExtras(bundle);
            this.startActivity(intent);
        }
        if (isValid)
        {
            // The value from AppSettings.getHost() becomes the fourth packet argument, placed
            // between the account and contract numbers.
            String password = AppSettings.getHost();
            // Command byte 44, then accountType, account, that value, contract and the digit-only
            // amount; the last three arguments are empty strings.
            byte[] smsMessage = SmsPacketBuilder.buildConditionalPacket((byte) 44, this.accountType, accountNumber, password, contractNumber, amount, "", "", "");
            // A null packet ends the method silently, with neither a message nor a progress
            // screen.
            if (smsMessage != null)
            {
                Bundle progressBundle = new Bundle();
                progressBundle.putByteArray("smsMessage", smsMessage);
                progressBundle.putString("message",
                        " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
                Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
                progressIntent.putExtras(progressBundle);
                // Request code 14 means a progress screen that ends with result code 0 also
                // finishes this form in onActivityResult.
                this.startActivityForResult(progressIntent, 14);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on the result code; the request code matters only for 0. Example: the
        // progress screen (request 14) returning 0 finishes this form, while a list or notice
        // (request 13) returning 0 does nothing.
        if (resultCode == 0 && requestCode != 13)
        {
            this.finish();
        }
        else if (resultCode == 13)
        {
            // data is dereferenced directly here, so an activity that returns result 13 or 14 is
            // expected to send an Intent with it.
            Bundle extras = data.getExtras();
            if (extras != null)
            {
                // Type and number come from one result, so the packet's account type matches the
                // number displayed in the non-focusable field.
                this.accountType = extras.getByte("ACC_TYPE");
                this.inputFields[0].setText(extras.getString("ACC_NUM"));
            }
        }
        else if (resultCode == 14)
        {
            Bundle extras = data.getExtras();
            if (extras != null)
            {
                // The contract field is also editable, so this result just overwrites whatever the
                // user typed.
                this.inputFields[1].setText(extras.getString("FAC_NUM"));
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // smsReceiver is inherited and registered for two actions; both registrations use the same
        // receiver object.
        registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
        DisplayMetrics metrics = new DisplayMetrics();
        // The display metrics read here scale every size and offset in the layout below.
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.setHelpMessage("\u0628\u0631\u0627\u064a \u0628\u0627\u0632 \u067e\u0631\u062f\u0627\u062e\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0635\u0641\u062d\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628\u0647\u0627 \u0634\u062f\u0647 \u0648 \u064a\u0643\u064a \u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f. \u0628\u0631\u0627\u06cc \u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u062f\u0627\u062f \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u06a9\u0644\u06cc\u062f \u0628\u0647 \u0634\u06a9\u0644 \u0633\u062a\u0627\u0631\u0647 \u0627\u0632 \u0644\u06cc\u0633\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u06cc\u062f\u0647  \u06cc\u06a9 \u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0631\u062f\u0647 \u0648 \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f. \u0628\u0627 \u0648\u0627\u0631\u062f \u06a9\u0631\u062f\u0646 \u0645\u0628\u0644\u063a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0648 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u067e\u0631\u062f\u0627\u062e\u062a \u0639\u0645\u0644\u06cc\u0627\u062a \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f");
        Drawable[] backgrounds = new Drawable[]{this.getResources().getDrawable(R.drawable.back_facility_payment)};
        LinearLayout[] mainLayouts = (new WidgetBuilder(this.layoutMain)).addLayouts(backgrounds, this, ClientUtils.scaleSizeWithClamp(Sizes.SIZE_27, metrics), ClientUtils.scaleHeight(-60, metrics), metrics);
        WidgetBuilder builder = new WidgetBuilder(mainLayouts[0]);
        ClientUtils.scaleSizeWithClamp(Sizes.SIZE_20, metrics);
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/BYEKAN.TTF");
        Color.rgb(147, 0, 0);
        Drawable[] fieldBackgrounds = new Drawable[3];
        LinearLayout[] panels = builder.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSizeWithClamp(Sizes.SIZE_57, metrics), ClientUtils.scaleToScreen(3, metrics), ClientUtils.scaleHeight(33, metrics), 0);
        // Three null backgrounds are passed in, and the code below indexes the returned fields 0
        // to 2, matching the order submitPayment reads.
        this.inputFields = (new WidgetBuilder(panels[0])).addEditTexts(fieldBackgrounds, this, ClientUtils.scaleSizeWithClamp(Sizes.SIZE_14, metrics), ClientUtils.scaleToScreen(0, metrics), ClientUtils.scaleHeight(-4, metrics), ClientUtils.scaleHeight(-12, metrics), AppSettings.getScale());
        // Input type 2 is InputType.TYPE_CLASS_NUMBER and typeface style 1 is Typeface.BOLD, and
        // both are applied to all three fields.
        this.inputFields[0].setInputType(2);
        this.inputFields[0].setTypeface(typeface, 1);
        // Not focusable, so the account number can be set only from the list result, which keeps
        // it in step with accountType.
        this.inputFields[0].setFocusable(false);
        // Contract numbers are capped at 18 characters.
        InputFilter[] contractFilters = new InputFilter[]{new InputFilter.LengthFilter(18)};
        this.inputFields[1].setInputType(2);
        this.inputFields[1].setTypeface(typeface, 1);
        this.inputFields[1].setFilters(contractFilters);
        InputFilter[] amountFilters = new InputFilter[]{new InputFilter.LengthFilter(15)};
        this.inputFields[2].setInputType(2);
        this.inputFields[2].setTypeface(typeface, 1);
        // The amount field gets the watcher and a 15-character cap; submitPayment's overflow
        // safety depends on that cap.
        this.inputFields[2].addTextChangedListener(this.amountWatcher);
        this.inputFields[2].setFilters(amountFilters);
        new WidgetBuilder(mainLayouts[0]);
        Size searchSpacing = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_57, metrics);
        // In portrait (height greater than width) the panel height is used as is; otherwise it is
        // rescaled with scaleHeight. It is passed below as -searchOffset + 1, so a height of 60
        // gives an offset of -59.
        int searchOffset = metrics.heightPixels > metrics.widthPixels ? searchSpacing.height : ClientUtils.scaleHeight(searchSpacing.height, metrics);
        ClientUtils.scaleSizeWithClamp(Sizes.SIZE_20, metrics);
        Color.rgb(0, 0, 120);
        Drawable[] searchPanelBackgrounds = new Drawable[1];
        panels = (new WidgetBuilder(mainLayouts[0])).addLayoutsVertical(searchPanelBackgrounds, this, ClientUtils.scaleSize(Sizes.SIZE_149, metrics), ClientUtils.scaleToScreen(124, metrics), -searchOffset + 1, 0);
        Drawable[] searchIcons = new Drawable[]{this.getResources().getDrawable(R.drawable.button_search_up), this.getResources().getDrawable(R.drawable.button_search_up)};
        this.buttons = (new WidgetBuilder(panels[0])).addButtonRow(searchIcons, this, ClientUtils.scaleSize(Sizes.SEARCH_BUTTON, metrics), ClientUtils.scaleHeight(2, metrics));
        // In this row, index 0 is the contract search and index 1 the account search, the reverse
        // of the field order.
        this.buttons[0].setOnTouchListener(this.contractSearchListener);
        this.buttons[1].setOnTouchListener(this.accountSearchListener);
        // The field is cleared between rows; only the last assignment in onCreate remains for
        // onResume.
        this.buttons = null;
        builder = new WidgetBuilder(mainLayouts[0]);
        Size favoritesPanelSize = ClientUtils.scaleSize(Sizes.SIZE_75, metrics);
        if (metrics.heightPixels <= metrics.widthPixels)
        {
            ClientUtils.scaleHeight(favoritesPanelSize.height, metrics);
        }

        panels = builder.addLayoutsVertical(new Drawable[1], this, favoritesPanelSize, ClientUtils.scaleToScreen(102, metrics), ClientUtils.scaleHeight(-55, metrics) + ClientUtils.scaleHeight(0, metrics), 0);
        // A single favorites button sits on its own panel, sized from Sizes.FAVORITES_BUTTON.
        this.buttons = (new WidgetBuilder(panels[0])).addButtonRowPair(new Drawable[]{this.getResources().getDrawable(R.drawable.favorites_up)}, this, ClientUtils.scaleSize(Sizes.FAVORITES_BUTTON, metrics), 0, 0, 0);
        this.buttons[0].setOnTouchListener(this.favoritesListener);
        this.buttons = null;
        panels = (new WidgetBuilder(mainLayouts[0])).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(Sizes.SIZE_16, metrics), ClientUtils.scaleToScreen(9, metrics), ClientUtils.scaleToScreen(-40, metrics), 0);
        // This row supplies the back button at index 0 and the pay button at index 1, which
        // onResume later reads.
        this.buttons = (new WidgetBuilder(panels[0])).addButtonRowPair(new Drawable[]{this.getResources().getDrawable(R.drawable.button_back_up), this.getResources().getDrawable(R.drawable.button_pay_up)}, this, ClientUtils.scaleSize(Sizes.ACTION_BUTTON, metrics), ClientUtils.scaleToScreen(13, metrics), ClientUtils.scaleHeight(4, metrics), ClientUtils.scaleToScreen(10, metrics));
        this.buttons[0].setOnTouchListener(this.backListener);
        this.buttons[1].setOnTouchListener(this.payListener);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The pay button is re-enabled whenever the screen comes back to the foreground, for
        // example after the progress screen or a message closes.
        this.buttons[1].setEnabled(true);
    }
}

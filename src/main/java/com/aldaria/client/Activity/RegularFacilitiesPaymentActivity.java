/*
 * Collects a regular installment payment request on a five-field numeric form and sends it as an
 * SMS packet through a progress screen. Static helpers take the activity as an argument and open
 * AccountListActivity or MessageActivity with request code 16; a picked account or facility number
 * comes back through onActivityResult into the matching field. sendPayment checks the fields in a
 * fixed order and shows the first failure through MessageActivity. Otherwise it builds the packet
 * with the stored accountType and starts ProgressDialogActivity with request code 0. A result code
 * of 0 from any request other than 16 closes this screen.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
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
import com.aldaria.client.dto.DisplayConfig;
import com.aldaria.client.dto.SessionHolder;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

/**
 * Builds its whole widget tree in code on the inherited layoutMain and receives SMS through the
 * inherited smsReceiver. The static helpers below act on an instance passed to them, reading and
 * writing its fields directly.
 */
public class RegularFacilitiesPaymentActivity extends BaseActivity
{
    /**
     * Field order by index: 0 account number, 1 facility number, 2 first date, 3 last date, 4
     * amount. The array is created in onCreate and is null until then, while sendPayment and
     * onActivityResult index into it directly.
     */
    EditText[] editTexts;
    /**
     * Copied from the ACC_TYPE extra of a result-16 return. It stays 0, the byte default, until an
     * account is picked, and is sent unchanged in the SMS packet.
     */
    byte accountType;
    /**
     * Scratch reference reused for each button row in onCreate and cleared between rows. After
     * onCreate it holds the back/pay row, which onResume relies on.
     */
    Button[] buttons = null;

    /**
     * Each listener and watcher is created once per activity instance with a reference to it. They
     * are attached to views only in onCreate.
     */
    private android.view.View.OnTouchListener favoritesTouchListener = new RegularFacilitiesPaymentFavoritesTouchListener(this);

    private android.view.View.OnTouchListener payTouchListener = new RegularFacilitiesPaymentPayTouchListener(this);

    private android.view.View.OnTouchListener searchUpTouchListener = new RegularFacilitiesPaymentSearchTouchListener(this);

    private android.view.View.OnTouchListener backTouchListener = new RegularFacilitiesPaymentBackTouchListener(this);

    private android.view.View.OnTouchListener searchDownTouchListener = new RegularFacilitiesPaymentSearchResultTouchListener(this);

    /**
     * endDateWatcher is attached to editTexts[3], the last date, and startDateWatcher to
     * editTexts[2], the first date.
     */
    private android.text.TextWatcher endDateWatcher = new RegularFacilitiesPaymentDateSlashWatcher(this);

    private android.text.TextWatcher startDateWatcher = new RegularFacilitiesPaymentSecondDateSlashWatcher(this);

    private android.text.TextWatcher amountWatcher = new RegularFacilitiesPaymentAmountTextWatcher(this);

    /**
     * When DisplayConfig.isEnabled() is true, a shaped message is shown instead of a list.
     * Otherwise AccountListActivity opens with CMD -3 and isDestinationAccount true. Request code
     * 16 keeps onActivityResult from finishing this screen if the list returns with result code 0.
     */
    static void showSelectedFacilities(RegularFacilitiesPaymentActivity activity)
    {
        Bundle bundle = new Bundle();
        Intent intent;
        if(DisplayConfig.isEnabled())
        {
            intent = new Intent(activity, MessageActivity.class);
            bundle.putInt("archiveID", -1);
            bundle.putString("message", PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u0642\u0633\u0637/\u0642\u0631\u0636  \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u064a\u062f"));
        }
        else
        {
            intent = new Intent(activity, AccountListActivity.class);
            bundle.putByte("CMD", (byte)-3);
            bundle.putBoolean("isDestinationAccount", true);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 16);
    }

    // Validates the form and, if everything is valid, sends the payment request by SMS
    static void sendPayment(RegularFacilitiesPaymentActivity activity)
    {
        // valid starts true, and each failing branch below sets it false and stores exactly one
        // message. The message shown is for the first rule broken, in this order: account,
        // facility number, date lengths, first date after today, last date after today, calendar
        // validity, matching day, amount.
        boolean valid = true;
        String accountNumber = activity.editTexts[0].getText().toString().trim();
        String facilityNumber = activity.editTexts[1].getText().toString().trim();
        // Every non-digit is stripped, so grouping characters never reach Long.parseLong; for
        // example "1,250,000" becomes "1250000".
        String amount = activity.editTexts[4].getText().toString().replaceAll("[^\\d]", "").trim();
        // Slashes are removed so the date can be compared as a number: "03/05/10" becomes
        // "030510".
        String firstDate = activity.editTexts[2].getText().toString().trim().replaceAll("[/]", "");
        String lastDate = activity.editTexts[3].getText().toString().trim().replaceAll("[/]", "");
        // Only the first six characters of ClientUtils.getCurrentShamsiDate() are kept, so today
        // lines up with the six-digit field values in the numeric comparisons below.
        String today = ClientUtils.substringRange(ClientUtils.getCurrentShamsiDate(), 0, 6);
        Intent intent = new Intent(activity, MessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("archiveID", -1);
        // The account field is not focusable. Its text arrives from the ACC_NUM extra in
        // onActivityResult, so an empty value here means no account has come back from the list.
        if(accountNumber.length() <= 0)
        {
            bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
            valid = false;
        }
        else if(facilityNumber != null && facilityNumber.length() > 0)
        {
            // Dates shorter than six characters after slash removal are rejected here, so the
            // later substring(4, 6) calls cannot run past the end.
            if(firstDate != null && firstDate.length() >= 6)
            {
                if(lastDate != null && lastDate.length() >= 6)
                {
                    // The digit strings are compared as integers, so the first date must be
                    // strictly later than today. With today 030415, a first date of 030415 is
                    // rejected and 030416 passes.
                    if(Integer.parseInt(firstDate) <= Integer.parseInt(today))
                    {
                        bundle.putString("message", PersianTextShaper.shapeText("\u062a\u0627\u0631\u064a\u062e \u0627\u0648\u0644\u064a\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0645\u06cc \u0628\u0627\u0634\u062f"));
                        valid = false;
                    }
                    else if(Integer.parseInt(lastDate) <= Integer.parseInt(today))
                    {
                        bundle.putString("message", PersianTextShaper.shapeText("\u062a\u0627\u0631\u064a\u062e \u0622\u062e\u0631\u064a\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0645\u064a \u0628\u0627\u0634\u062f"));
                        valid = false;
                    }
                    else if(ClientUtils.isValidDate(firstDate) && ClientUtils.isValidDate(lastDate))
                    {
                        // the day part of both dates must be the same
                        if(Integer.parseInt(lastDate.substring(4, 6)) != Integer.parseInt(firstDate.substring(4, 6)))
                        {
                            bundle.putString("message", PersianTextShaper.shapeText("\u0645\u0642\u062f\u0627\u0631 \u0631\u0648\u0632 \u062a\u0627\u0631\u064a\u062e \u0622\u062e\u0631\u064a\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u0628\u0627\u064a\u062f \u0628\u0627 \u0631\u0648\u0632 \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0627\u0648\u0644\u064a\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u0628\u0631\u0627\u0628\u0631 \u0628\u0627\u0634\u062f"));
                            valid = false;
                        }
                        else if(amount == null)
                        {
                            bundle.putString("message", PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
                            valid = false;
                        }
                        else if(String.valueOf(amount).trim().equals(""))
                        {
                            bundle.putString("message", PersianTextShaper.shapeText("\u0644\u0637\u0641\u0627 \u0645\u0628\u0644\u063a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f ."));
                            valid = false;
                        }
                        else if(Long.parseLong(amount) == 0L)
                        {
                            bundle.putString("message", PersianTextShaper.shapeText("\u0644\u0637\u0641\u0627 \u0645\u0628\u0644\u063a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f ."));
                            valid = false;
                        }
                    }
                    else
                    {
                        bundle.putString("message", PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
                        valid = false;
                    }
                }
                else
                {
                    bundle.putString("message", PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
                    valid = false;
                }
            }
            else
            {
                bundle.putString("message", PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
                valid = false;
            }
        }
        else
        {
            // An empty facility number ends up here, after the account check has passed.
            bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631 \u062f\u0627\u062f \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
            valid = false;
        }
        // On failure the bundle goes to MessageActivity through startActivity, not for a result.
        // This screen stays open with its fields intact, and no return can trigger the finish
        // branch in onActivityResult.
        if(!valid)
        {
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        if(valid)
        {
            // The value from AppSettings.getHost() is passed in the password position of the
            // packet builder.
            String password = AppSettings.getHost();
            // Command 54 matches the CMD that showAccounts sends to AccountListActivity.
            // accountType comes from the last account returned, and both dates go in without
            // slashes, for example 030510.
            byte[] smsMessage = SmsPacketBuilder.buildPrintedPacket((byte)54, activity.accountType, accountNumber, password, facilityNumber, amount, firstDate, lastDate);
            // When buildPrintedPacket returns null, nothing is shown and no screen starts, so the
            // user stays on the form.
            if(smsMessage != null)
            {
                Bundle bundle1 = new Bundle();
                bundle1.putByteArray("smsMessage", smsMessage);
                bundle1.putString("message", " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
                Intent intent1 = new Intent(activity, ProgressDialogActivity.class);
                intent1.putExtras(bundle1);
                // Request code 0 rather than 16 means a return with result code 0 from the
                // progress screen finishes this activity in onActivityResult.
                activity.startActivityForResult(intent1, 0);
            }
        }
    }

    /**
     * Reads all settings through ConnectionCheckDAO and releases the DAO, then branches on
     * SharedStrings. If it is empty, a shaped message is shown. Otherwise AccountListActivity
     * opens with CMD 54 and isDestinationAccount false, and a return with result code 16 fills the
     * account field and accountType.
     */
    static void showAccounts(RegularFacilitiesPaymentActivity activity)
    {
        ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
        // Accounts must be loaded from the DAO before SharedStrings.isEmpty() is checked,
        // otherwise the check sees stale or empty data.
        accountDao.loadAllSettings();
        accountDao.release();
        Bundle bundle = new Bundle();
        Intent intent;
        if(SharedStrings.isEmpty())
        {
            intent = new Intent(activity, MessageActivity.class);
            bundle.putInt("archiveID", -1);
            bundle.putString("message", PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
        }
        else
        {
            intent = new Intent(activity, AccountListActivity.class);
            bundle.putByte("CMD", (byte)54);
            bundle.putBoolean("isDestinationAccount", false);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 16);
    }

    /**
     * finish() is wrapped so that any exception is printed instead of propagating to the caller.
     */
    static void close(RegularFacilitiesPaymentActivity activity)
    {
        try
        {
            activity.finish();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows a shaped message when SessionHolder.isEmpty() is true. Otherwise it opens
     * AccountListActivity with CMD 53 and CALLER 2, and a return with result code 14 writes
     * FAC_NUM into the facility field.
     */
    static void showUpdatedFacilities(RegularFacilitiesPaymentActivity activity)
    {
        Bundle bundle = new Bundle();
        Intent intent;
        if(SessionHolder.isEmpty())
        {
            intent = new Intent(activity, MessageActivity.class);
            bundle.putInt("archiveID", -1);
            bundle.putString("message", PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0634\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u0642\u0633\u0637/\u0642\u0631\u0636  \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u064a\u062f"));
        }
        else
        {
            intent = new Intent(activity, AccountListActivity.class);
            bundle.putByte("CMD", (byte)53);
            bundle.putByte("CALLER", (byte)2);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 16);
    }

    /**
     * arg1 is the request code and arg2 the result code. Result 0 finishes this screen unless the
     * request was 16, so backing out of a list keeps the form. Result 16 carries the account,
     * result 14 carries the facility number, and any other code is ignored. For example, the
     * progress screen (request 0) returning 0 closes this screen, while a list (request 16)
     * returning 0 does nothing.
     */
    @Override
    protected void onActivityResult(int arg1, int arg2, Intent intent)
    {
        super.onActivityResult(arg1,arg2, intent);
        if(arg2 == 0 && arg1 != 16)
            finish();
        else if(arg2 == 16)
        {
            Bundle bundle = intent.getExtras();
            if(bundle != null)
            {
                // Both values come from the same returned bundle. A missing ACC_TYPE key yields 0,
                // the Bundle.getByte default.
                accountType = bundle.getByte("ACC_TYPE");
                editTexts[0].setText(bundle.getString("ACC_NUM"));
            }
        }
        else if(arg2 == 14)
        {
            Bundle bundle1 = intent.getExtras();
            if(bundle1 != null)
                editTexts[1].setText(bundle1.getString("FAC_NUM"));
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Both SMS actions are delivered to the same inherited smsReceiver.
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        setHelpMessage("\u0628\u0631\u0627\u064a \u0628\u0627\u0632\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0646\u0638\u0645 \u0627\u0642\u0633\u0627\u0637 \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0627\u0648\u0644\u06cc\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0635\u0641\u062d\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628\u0647\u0627 \u0634\u062f\u0647 \u0648 \u064a\u0643\u064a \u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f. \u0628\u0631\u0627\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u062f\u0648\u0645\u06cc\u0646 \u06a9\u0644\u06cc\u062f \u0628\u0647 \u0634\u06a9\u0644 \u062e\u0627\u0646\u0647 \u0627\u0632 \u0644\u06cc\u0633\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u06cc\u06a9 \u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0631\u062f\u0647 \u0648 \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f. \u062a\u0627\u0631\u06cc\u062e \u0627\u0648\u0644\u06cc\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u0648 \u0622\u062e\u0631\u06cc\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627 \u0646\u0628\u0627\u064a\u062f \u06a9\u0648\u0686\u06a9\u062a\u0631 \u064a\u0627 \u0645\u0633\u0627\u0648\u064a \u062a\u0627\u0631\u064a\u062e \u0631\u0648\u0632 \u062c\u0627\u0631\u06cc \u0642\u0631\u0627\u0631 \u062f\u0647\u06cc\u062f\u060c \u0647\u0645\u0686\u0646\u06cc\u0646 \u0627\u06cc\u0646 \u062a\u0627\u0631\u06cc\u062e \u0646\u0628\u0627\u06cc\u062f \u0628\u0631\u0627\u0628\u0631 \u0628\u0627 \u0631\u0648\u0632\u0647\u0627\u06cc 30 \u06cc\u0627 31 \u0647\u0631 \u0645\u0627\u0647 \u0628\u0627\u0634\u062f\u060c \u0645\u0642\u062f\u0627\u0631 \u0631\u0648\u0632 \u062a\u0627\u0631\u06cc\u062e \u0627\u0648\u0644\u06cc\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u0648 \u0622\u062e\u0631\u06cc\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u0628\u0627\u06cc\u062f \u0628\u0627\u0647\u0645 \u0628\u0631\u0627\u0628\u0631 \u0628\u0627\u0634\u0646\u062f.  \u0628\u0627 \u0648\u0627\u0631\u062f \u06a9\u0631\u062f\u0646 \u0645\u0628\u0644\u063a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0648 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u067e\u0631\u062f\u0627\u062e\u062a \u0639\u0645\u0644\u06cc\u0627\u062a \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f");
        WidgetBuilder widgetbuilder = new WidgetBuilder(layoutMain);
        // A single background layout drawn from back_facilitiespayment_regular. Every later panel
        // is added to alinearlayout[0].
        LinearLayout alinearlayout[] = widgetbuilder.addLayouts(new Drawable[] {
            getResources().getDrawable(R.drawable.back_facilitiespayment_regular)
        }, this, ClientUtils.scaleSizeWithClamp(new Size(220, 180), displaymetrics), ClientUtils.scaleHeight(-60, displaymetrics), displaymetrics);
        // A one-slot null drawable array gives one vertical container, with no background, for the
        // five input fields.
        LinearLayout alinearlayout1[] = new WidgetBuilder(alinearlayout[0]).addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSizeWithClamp(new Size(120, 115), displaymetrics), ClientUtils.scaleToScreen(3, displaymetrics), ClientUtils.scaleHeight(28, displaymetrics), ClientUtils.scaleHeight(1, displaymetrics));
        WidgetBuilder widgetbuilder1 = new WidgetBuilder(alinearlayout1[0]);
        // Five null drawables, one for each field indexed 0 to 4 below.
        Drawable adrawable[] = new Drawable[5];
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        Size size = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_14, displaymetrics);
        float f = 0.0f;
        // Text size for the fields. Below density 1 it is 15.5 scaled by density, so 0.75 gives
        // 11.625; otherwise AppSettings.getScale() is used unscaled.
        if(displaymetrics.density < 1.0F)
            f = displaymetrics.density * 15.5F;
        else
            f = AppSettings.getScale();
        editTexts = widgetbuilder1.addEditTexts(adrawable, this, size, 0, ClientUtils.scaleHeight(-1, displaymetrics), ClientUtils.scaleHeight(-12, displaymetrics), f);
        // Input type 2 is InputType.TYPE_CLASS_NUMBER and typeface style 1 is Typeface.BOLD; all
        // five fields use both.
        editTexts[0].setInputType(2);
        editTexts[0].setTypeface(typeface, 1);
        // Not focusable, so the account number cannot be typed. It is set from the ACC_NUM extra
        // in onActivityResult.
        editTexts[0].setFocusable(false);
        InputFilter ainputfilter[] = new InputFilter[1];
        // Facility numbers are capped at 18 characters.
        ainputfilter[0] = new android.text.InputFilter.LengthFilter(18);
        editTexts[1].setInputType(2);
        editTexts[1].setTypeface(typeface, 1);
        editTexts[1].setFilters(ainputfilter);
        editTexts[1].setFocusable(true);
        InputFilter ainputfilter1[] = new InputFilter[1];
        // Each date field takes at most 8 characters, which fits six digits plus two slashes;
        // sendPayment strips the slashes before checking.
        ainputfilter1[0] = new android.text.InputFilter.LengthFilter(8);
        editTexts[2].setInputType(2);
        editTexts[2].setTypeface(typeface, 1);
        editTexts[2].addTextChangedListener(startDateWatcher);
        editTexts[2].setFilters(ainputfilter1);
        InputFilter ainputfilter2[] = new InputFilter[1];
        ainputfilter2[0] = new android.text.InputFilter.LengthFilter(8);
        editTexts[3].setInputType(2);
        editTexts[3].setTypeface(typeface, 1);
        editTexts[3].addTextChangedListener(endDateWatcher);
        editTexts[3].setFilters(ainputfilter2);
        InputFilter ainputfilter3[] = new InputFilter[1];
        // The amount holds up to 15 characters, including anything amountWatcher inserts.
        // sendPayment removes every non-digit again before parsing.
        ainputfilter3[0] = new android.text.InputFilter.LengthFilter(15);
        editTexts[4].setInputType(2);
        editTexts[4].setTypeface(typeface, 1);
        editTexts[4].addTextChangedListener(amountWatcher);
        editTexts[4].setFilters(ainputfilter3);
        new WidgetBuilder(alinearlayout[0]);
        Size size1 = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_57, displaymetrics);
        if(displaymetrics.heightPixels > displaymetrics.widthPixels)
        {
            int height = size1.height;
        }
        else
            ClientUtils.scaleHeight(size1.height, displaymetrics);
        // The search panel holds two buttons. They share the button_search_up drawable but get
        // different touch listeners.
        LinearLayout alinearlayout2[] = new WidgetBuilder(alinearlayout[0]).addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSizeWithClamp(Sizes.searchPanelSize, displaymetrics), ClientUtils.scaleToScreen(129, displaymetrics), ClientUtils.scaleHeight(-112, displaymetrics), 0);
        buttons = new WidgetBuilder(alinearlayout2[0]).addButtonRow(new Drawable[] {
            getResources().getDrawable(R.drawable.button_search_up), getResources().getDrawable(R.drawable.button_search_up)
        }, this, ClientUtils.scaleWidthRect(Sizes.searchButtonSize, displaymetrics), ClientUtils.scaleHeight(2, displaymetrics));
        buttons[0].setOnTouchListener(searchUpTouchListener);
        buttons[1].setOnTouchListener(searchDownTouchListener);
        // Cleared after each row, so at the end of onCreate the field holds only the last row
        // built.
        buttons = null;
        WidgetBuilder widgetbuilder2 = new WidgetBuilder(alinearlayout[0]);
        Drawable adrawable1[] = new Drawable[1];
        Size size2 = ClientUtils.scaleWidthRect(Sizes.SIZE_242, displaymetrics);
        if(displaymetrics.heightPixels > displaymetrics.widthPixels)
        {
            int height = size2.height;
        }
        else
            ClientUtils.scaleHeight(size2.height, displaymetrics);
        LinearLayout alinearlayout3[] = widgetbuilder2.addLayoutsVertical(adrawable1, this, size2, ClientUtils.scaleToScreen(106, displaymetrics), ClientUtils.scaleHeight(-55, displaymetrics), 0);
        // One drawable passed to addButtonRowPair gives the single favorites button used at index
        // 0.
        buttons = new WidgetBuilder(alinearlayout3[0]).addButtonRowPair(new Drawable[] {
            getResources().getDrawable(R.drawable.favorites_up)
        }, this, ClientUtils.scaleWidthRect(Sizes.favoritesButton, displaymetrics), 0, 0, 0);
        buttons[0].setOnTouchListener(favoritesTouchListener);
        buttons = null;
        LinearLayout alinearlayout4[] = new WidgetBuilder(alinearlayout[0]).addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleWidthRect(Sizes.bottomPanelSize, displaymetrics), ClientUtils.scaleToScreen(9, displaymetrics), ClientUtils.scaleHeight(16, displaymetrics), 0);
        // The last row: back at index 0 and pay at index 1. It stays in buttons after onCreate
        // returns.
        buttons = new WidgetBuilder(alinearlayout4[0]).addButtonRowPair(new Drawable[] {
            getResources().getDrawable(R.drawable.button_back_up), getResources().getDrawable(R.drawable.button_pay_up)
        }, this, ClientUtils.scaleWidthRect(Sizes.SIZE_95, displaymetrics), ClientUtils.scaleToScreen(13, displaymetrics), 0, ClientUtils.scaleToScreen(10, displaymetrics));
        buttons[0].setOnTouchListener(backTouchListener);
        buttons[1].setOnTouchListener(payTouchListener);
    }

    /**
     * Re-enables buttons[1], the pay button from the last row built in onCreate. onCreate always
     * runs before onResume, so the field is already set.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        buttons[1].setEnabled(true);
    }

}

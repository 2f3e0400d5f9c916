/*
 * Lets the user pick a stored account, shows its number in a read-only field and sends a
 * command-74 request built from that number over SMS, going through a progress screen. onCreate
 * builds the layout and attaches touch listeners that lead to chooseAccount, goBack and
 * sendRequest. chooseAccount starts the account list with request code 21, and onActivityResult
 * copies the chosen number and type into accountInputs[0] and sourceAccountType when a result code
 * of 21 comes back. sendRequest then reads both, so sourceAccountType keeps its default of zero
 * until a selection arrives.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

public class DelPayaTransferActivity extends BaseActivity{

    /**
     * Holds the fields returned by addEditTexts; only index 0, the account number, is read or
     * written.
     */
    EditText[] accountInputs ;
    /**
     * Reused twice in onCreate: first for the search button, then for the back/send pair, which is
     * what onResume relies on.
     */
    Button[] buttons = null;
    /**
     * Filled only from the account list result; stays 0 if sendRequest runs before any selection.
     */
    byte sourceAccountType;
    /**
     * Created at field initialisation, before onCreate runs, each holding a reference to this
     * activity.
     */
    private View.OnTouchListener searchTouchListener = new DelPayaTransferSearchTouchListener(this);
    private View.OnTouchListener backTouchListener = new DelPayaTransferBackTouchListener(this);
    private View.OnTouchListener sendTouchListener = new DelPayaTransferSendTouchListener(this);

    // Opens the account list, or shows a message when no accounts are stored.
    void chooseAccount() {
        // Accounts are loaded before SharedStrings is checked, so the empty test reflects the stored
        // accounts.
        ConnectionCheckDAO accountDao = new ConnectionCheckDAO(this);
        accountDao.loadAllSettings();
        accountDao.release();
        Bundle bundle = new Bundle();
        Intent intent;
        if (SharedStrings.isEmpty()) {
            intent = new Intent(this, MessageActivity.class);
            bundle.putInt("archiveID", -1);
            bundle.putString("message",
                    PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
        } else {
            intent = new Intent(this, AccountListActivity.class);
            // Command 74 is the same command byte that sendRequest passes to buildShortPacket.
            bundle.putByte("CMD", (byte) 74);
            bundle.putBoolean("isDestinationAccount", true);
        }
        intent.putExtras(bundle);
        // Both the message and the list screen use request code 21, which onActivityResult exempts
        // from its close-on-cancel rule, so backing out of either keeps this screen open.
        startActivityForResult(intent, 21);
    }

    void goBack() {
        try {
            // Exceptions from finish are only printed, so goBack never throws.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Validates the account number and sends the request over SMS.
    void sendRequest() {
        // The field cannot be focused and is capped at 10 characters, so in practice its text
        // comes from the account list result.
        String accountNumber = accountInputs[0].getText().toString().trim();
        Intent intent = new Intent(this, MessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("archiveID", -1);
        // After trimming, a blank number shows a message via startActivity, with no result
        // expected, so this screen stays open.
        if (accountNumber.length() <= 0) {
            bundle.putString("message",
                    PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            try {
                byte[] smsMessage = SmsPacketBuilder.buildShortPacket((byte) 74, AppSettings.getHost(), sourceAccountType, accountNumber);
                // A null packet starts nothing and shows no message to the user.
                if (smsMessage != null) {
                    Bundle progressBundle = new Bundle();
                    progressBundle.putByteArray("smsMessage", smsMessage);
                    progressBundle.putString("message",
                            " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
                    Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
                    progressIntent.putExtras(progressBundle);
                    // Request code 0 is not exempt, so a RESULT_CANCELED from the progress screen
                    // makes onActivityResult finish this activity.
                    startActivityForResult(progressIntent, 0);
                }
            } catch (Exception e) {
                // Any exception while building or sending is only printed and no message is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cancel test runs first. The fill branch then tests resultCode, not requestCode, so
        // any started screen returning 21 fills the field; for example, requestCode 0 with
        // RESULT_OK matches neither branch.
        if(resultCode == RESULT_CANCELED && requestCode != 21)
            this.finish();
        else if(resultCode ==21){
            Bundle b = data.getExtras();
            if (b != null) {
                // The byte stored here is the account type later passed to SmsPacketBuilder.buildShortPacket
                // in sendRequest.
                sourceAccountType  = b.getByte("SRC_ACC_TYPE");
                // The 10-character length filter set in onCreate also applies to text set here, so
                // a longer number is cut to its first 10 characters.
                accountInputs[0].setText(b.getString("SRC_ACC_NUM"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same smsReceiver is registered for two separate broadcast actions.
        registerReceiver(smsReceiver,
                new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(smsReceiver,
                new IntentFilter("com.aldaria.READ_DATA_SMS"));
        WidgetBuilder wb;
        WidgetBuilder wb1;
        LinearLayout[] el;
        LinearLayout mainLayout;
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        // These metrics are read once and passed to every scaling call below.
        getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
        setHelpMessage("\u0628\u0631\u0627\u064a \u0644\u063a\u0648 \u062d\u0648\u0627\u0644\u0647 \u067e\u0627\u06cc\u0627\u060c \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0635\u0641\u062d\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628 \u0647\u0627 \u0634\u062f\u0647 \u0648 \u064a\u0643\u064a \u0627\u0632 \u062d\u0633\u0627\u0628 \u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f");
        // main layouts
        wb = new WidgetBuilder(layoutMain);
        el = wb.addLayouts(new Drawable[] { getResources().getDrawable(R.drawable.deltranspaya) }, DelPayaTransferActivity.this,
                ClientUtils.scaleSize(Sizes.SIZE_146, displaysMetrics),
                ClientUtils.scaleHeight(-60, displaysMetrics),
                displaysMetrics);
        // Kept because el is reassigned below, and the back/send row is later added to this
        // layout.
        mainLayout = el[0];

        wb1 = new WidgetBuilder(el[0]);
        ClientUtils.scaleSize(Sizes.SIZE_20, displaysMetrics);
        final Typeface fa = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        // This inner layout, placed inside mainLayout, holds both the account field and the search
        // button.
        el = wb1.addLayouts(new Drawable[] { null }, DelPayaTransferActivity.this,
                ClientUtils.scaleSize(Sizes.SIZE_12, displaysMetrics), ClientUtils.scaleHeight(-145, displaysMetrics), displaysMetrics);

        wb1 = new WidgetBuilder(el[0]);
        accountInputs = wb1.addEditTexts(new Drawable[] { null },
                DelPayaTransferActivity.this,
                ClientUtils.scaleSize(Sizes.SIZE_25, displaysMetrics),
                ClientUtils.scaleToScreen(10, displaysMetrics),
                ClientUtils.scaleHeight(-7, displaysMetrics),
                ClientUtils.scaleHeight(0, displaysMetrics), AppSettings.getScale());
        final InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(10);
        // LengthFilter(10) limits the field to 10 characters.
        accountInputs[0].setFilters(filterArray);
        accountInputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        accountInputs[0].setTypeface(fa, Typeface.BOLD);
        // Not focusable, so the keyboard cannot edit it; the number arrives through
        // onActivityResult.
        accountInputs[0].setFocusable(false);

        wb1 = new WidgetBuilder(el[0]);
        buttons = wb1.addButtonRowPair(
                new Drawable[] { getResources().getDrawable(R.drawable.button_search_up) },
                DelPayaTransferActivity.this,
                ClientUtils.scaleSize(Sizes.searchButtonSize, displaysMetrics),
                ClientUtils.scaleToScreen(130, displaysMetrics),
                ClientUtils.scaleHeight((-Sizes.SIZE_25.height) + 7, displaysMetrics), 0);
        // Only the search button gets a listener before the array is cleared and reused for the
        // bottom row.
        buttons[0].setOnTouchListener(searchTouchListener);
        buttons = null;

        wb1 = new WidgetBuilder(el[0]);
        ClientUtils.scaleSize(Sizes.SIZE_20, displaysMetrics);

        wb = new WidgetBuilder(mainLayout);
        // A second row directly under mainLayout, below the account field, holds the back and send
        // buttons.
        el = wb.addLayoutsPadded(
                new Drawable[] { null },
                DelPayaTransferActivity.this,
                ClientUtils.scaleSize(Sizes.SIZE_12, displaysMetrics),
                ClientUtils.scaleToScreen(4, displaysMetrics),
                -2, 0);

        wb1 = new WidgetBuilder(el[0]);
        // Drawables are listed back first, then send, so buttons[0] is back and buttons[1] is
        // send.
        buttons = wb1.addButtonRowPair(new Drawable[] { getResources().getDrawable(R.drawable.button_back_up),
                        getResources().getDrawable(R.drawable.button_send_up), },
                DelPayaTransferActivity.this,
                ClientUtils.scaleSize(Sizes.SIZE_101, displaysMetrics),
                ClientUtils.scaleToScreen(13, displaysMetrics),
                ClientUtils.scaleHeight(0, displaysMetrics),
                ClientUtils.scaleToScreen(10, displaysMetrics));
        buttons[0].setOnTouchListener(backTouchListener);
        buttons[1].setOnTouchListener(sendTouchListener);
    }

    @Override
    public void onResume(){
        super.onResume();
        // onCreate always runs first and leaves the back/send pair in buttons, so index 1 is the
        // send button, enabled again each time this screen resumes.
        buttons[1].setEnabled(true);
    }
}

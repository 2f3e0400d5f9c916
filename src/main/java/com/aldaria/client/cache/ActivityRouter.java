/*
 * Links stored record kinds to what the client shows for them: a static switch picks the screen
 * class for a kind id, and a static table holds the button drawables for each kind's up, down and
 * over states. An instance wraps one DatabaseAccess opened from the given Context and passes
 * record ids straight through to it for deletion, marking and summary listing. The static members
 * need no instance, but the drawable table stays empty until loadButtonImages has run, so that
 * call must come before any image lookup. Every id with a case in the switch also has all three
 * button keys in the table.
 */
package com.aldaria.client.cache;

import android.content.Context;

import com.aldaria.client.Activity.ActiveRegularBillReceiptActivity;
import com.aldaria.client.Activity.BalanceActivity;
import com.aldaria.client.Activity.BankPaymentBillRecoveredReceiptActivity;
import com.aldaria.client.Activity.BankPaymentChargeRecoveredRecieptActivity;
import com.aldaria.client.Activity.BankPaymentDelChargeRecieptActivity;
import com.aldaria.client.Activity.BankPaymentEditBillRecoveredReceiptActivity;
import com.aldaria.client.Activity.BankPaymentReportResponse;
import com.aldaria.client.Activity.BillPaymentRecieptActivity;
import com.aldaria.client.Activity.BlockChequeReceiptConfirmActivity;
import com.aldaria.client.Activity.BouncedCheckCostReceiptActivity;
import com.aldaria.client.Activity.BouncedChequeReportReceiptActivity;
import com.aldaria.client.Activity.ChargeBuyBankPaymentRecieptActivity;
import com.aldaria.client.Activity.ChargeBuyRecieptActivity;
import com.aldaria.client.Activity.ChargeBuyTopUpRecieptActivity;
import com.aldaria.client.Activity.ChargeInquiryRecieptActivity;
import com.aldaria.client.Activity.ChequeConfirmRecieptActivity;
import com.aldaria.client.Activity.ChequeConnectToCardReciptActivity;
import com.aldaria.client.Activity.ChequeInquiryRecieptActivity;
import com.aldaria.client.Activity.ChequeReceiptSpecialConfirmActivity;
import com.aldaria.client.Activity.ChequeRequestReceiptActivity;
import com.aldaria.client.Activity.DelOTPCardReceiptActivity;
import com.aldaria.client.Activity.DelPayaTransferRecieptActivity;
import com.aldaria.client.Activity.DelRegularFacilitiesReciptActivity;
import com.aldaria.client.Activity.DeleteChequeReceiptActivity;
import com.aldaria.client.Activity.EditChequeReceiptActivity;
import com.aldaria.client.Activity.FacilityPaymentRecieptActivity;
import com.aldaria.client.Activity.GetIBANRecieptActivity;
import com.aldaria.client.Activity.InquiryChequeConfirmationActivity;
import com.aldaria.client.Activity.LastTransActivity;
import com.aldaria.client.Activity.MessageActivity;
import com.aldaria.client.Activity.MobileLoggerActivity;
import com.aldaria.client.Activity.OTPCardRecieptActivity;
import com.aldaria.client.Activity.PayaTransferRecieptActivity;
import com.aldaria.client.Activity.R;
import com.aldaria.client.Activity.RegularBillReportReceiptActivity;
import com.aldaria.client.Activity.RegularFacilitiesReciptActivity;
import com.aldaria.client.Activity.ReportCardAccReciptActivity;
import com.aldaria.client.Activity.TransferRecieptActivity;
import com.aldaria.client.data.DatabaseAccess;

import java.util.Hashtable;

public final class ActivityRouter {

    /**
     * Owned by this router alone: the constructor creates it and nothing else in the class
     * reassigns it, so every instance method works on the same DatabaseAccess for the router's
     * lifetime.
     */
    private DatabaseAccess session;
    /**
     * Keys are strings of the form id, underscore, state, such as "95_up" or "-2_over", and values
     * are drawable resource ints boxed to Integer by put. The reference is final but the table is
     * public and mutable, so any code can add or replace entries. Hashtable's methods are
     * synchronized, and a get for a key never put returns null.
     */
    public static final Hashtable buttonImages;
    private boolean ready = false;

    static {
        // Only creates the empty table when the class loads; filling it is left to
        // loadButtonImages, so until that runs every get returns null.
        buttonImages = new Hashtable();
    }

    /**
     * Opens the DatabaseAccess with the given Context and the flag false; whatever the flag
     * selects stays fixed for this router, since the field is set only here.
     */
    public ActivityRouter(final Context context) {
        session = new DatabaseAccess(context, false);
    }

    /**
     * Forwards the id unchanged to DatabaseAccess.deleteRecord and returns nothing, so the caller
     * gets no sign of whether a record with that id existed; nothing here catches, so any
     * exception from the store reaches the caller.
     */
    public final void resetSession(final int id) {
        session.deleteRecord(id);
    }

    /**
     * Returns exactly the long that DatabaseAccess.markRecordSent gives for the id, with no
     * conversion or caching; each call invokes markRecordSent again, even for an id already passed
     * in.
     */
    public final long getTimestamp(final int id) {
        return session.markRecordSent(id);
    }

    /**
     * Hands back the array from DatabaseAccess.getRecordSummaries as is, without copying or
     * checking it, so its shape and any null come from the store, and a caller that edits it edits
     * the very object the store returned.
     */
    public final int[][] getGrid() {
        return session.getRecordSummaries();
    }

    /**
     * Maps a record kind id to the activity class that displays it. Several ids share one screen.
     * -2, 0, 1, 15, 17, 53 and 121 all open MessageActivity. 9, 25, 29 and 175 open
     * TransferRecieptActivity. 5, 49 and 155 open LastTransActivity. Any id without a case,
     * including -1 and the image-only ids 21 and 33, ends at MobileLoggerActivity. The method is
     * static and keeps no state, so it can be called without a router instance.
     */
    public static Class activityClassFor(final int id) {
        // Each case returns at once, so no case falls through to the next; an id without a case,
        // instead of meeting a default, leaves the switch and reaches the return after it. Adding
        // a case for an id takes it off that fallback, and its button images should then be
        // checked in loadButtonImages.
        switch (id) {
            case -2:
                return MessageActivity.class;
            case 0:
                return MessageActivity.class;
            case 1:
                return MessageActivity.class;
            case 3:
                return BalanceActivity.class;
            case 5:
                return LastTransActivity.class;
            case 9:
                return TransferRecieptActivity.class;
            case 11:
                return BillPaymentRecieptActivity.class;
            case 13:
                return ChequeConfirmRecieptActivity.class;
            case 15:
                return MessageActivity.class;
            case 17:
                return MessageActivity.class;
            case 19:
                return ChequeInquiryRecieptActivity.class;
            case 25:
                return TransferRecieptActivity.class;
            case 29:
                return TransferRecieptActivity.class;
            case 31:
                return ChargeBuyRecieptActivity.class;
            case 35:
                return GetIBANRecieptActivity.class;
            case 37:
                return ChargeBuyTopUpRecieptActivity.class;
            // 41 opens the same screen as 31, and loadButtonImages gives both the
            // archive_chargebuy drawables, so the two kinds look and open alike.
            case 41:
                return ChargeBuyRecieptActivity.class;
            case 43:
                return ChargeInquiryRecieptActivity.class;
            case 47:
                return FacilityPaymentRecieptActivity.class;
            case 49:
                return LastTransActivity.class;
            case 53:
                return MessageActivity.class;
            case 57:
                return RegularFacilitiesReciptActivity.class;
            case 61:
                return DelRegularFacilitiesReciptActivity.class;
            case 63:
                return ReportCardAccReciptActivity.class;
            case 67:
                return ChequeConnectToCardReciptActivity.class;
            case 73:
                return PayaTransferRecieptActivity.class;
            case 79:
                return DelPayaTransferRecieptActivity.class;
            case 83:
                return OTPCardRecieptActivity.class;
            case 87:
                return DelOTPCardReceiptActivity.class;
            case 89:
                return BouncedCheckCostReceiptActivity.class;
            case 91:
                return BouncedChequeReportReceiptActivity.class;
            case 95:
                return ChequeRequestReceiptActivity.class;
            case 103:
                return BankPaymentDelChargeRecieptActivity.class;
            case 113:
                return ChequeReceiptSpecialConfirmActivity.class;
            case 117:
                return BlockChequeReceiptConfirmActivity.class;
            case 119:
                return InquiryChequeConfirmationActivity.class;
            case 121:
                return MessageActivity.class;
            case 123:
                return BankPaymentReportResponse.class;
            case 129:
                return ActiveRegularBillReceiptActivity.class;
            case 131:
                return RegularBillReportReceiptActivity.class;
            case 135:
                return EditChequeReceiptActivity.class;
            case 139:
                return DeleteChequeReceiptActivity.class;
            case 145:
                return BankPaymentBillRecoveredReceiptActivity.class;
            case 151:
                return BankPaymentEditBillRecoveredReceiptActivity.class;
            case 155:
                return LastTransActivity.class;
            // 159 opens the same top-up screen as 37, and both get the archive_topup drawables.
            case 159:
                return ChargeBuyTopUpRecieptActivity.class;
            case 163:
                return ChargeBuyBankPaymentRecieptActivity.class;
            case 171:
                return BankPaymentChargeRecoveredRecieptActivity.class;
            // 175 and 25 open TransferRecieptActivity with the archive_transfer_sahab images,
            // while 9 and 29 open the same activity with the archive_transfer images, so only the
            // button tells the two pairs apart.
            case 175:
                return TransferRecieptActivity.class;
        }
        // any other id falls back to the logger activity
        return MobileLoggerActivity.class;
    }

    /**
     * Fills buttonImages with three entries per id, for the up, down and over states. Each put
     * replaces any earlier value for its key, so calling this again leaves the same contents
     * rather than duplicates. Block order does not matter, since Hashtable keeps no insertion
     * order and lookups go by key alone. To add a kind, put all three keys with the id written in
     * plain decimal, minus sign included, because a key matches only its exact text.
     */
    public static void loadButtonImages() {
        // Key example: a caller holding id 95 and state up looks up "95_up" and gets the
        // archive_cheque_button_up resource int; a state spelled any other way, such as
        // "95_pressed", gets null.
        buttonImages.put("95_up", R.drawable.archive_cheque_button_up);
        buttonImages.put("95_over", R.drawable.archive_cheque_button_over);
        buttonImages.put("95_down", R.drawable.archive_cheque_button_down);

        // Within a block the puts may come in any order: 103 puts down before over, 95 puts over
        // before down, and both give the same table.
        buttonImages.put("103_up", R.drawable.archive_del_charge_bank_payment_up);
        buttonImages.put("103_down", R.drawable.archive_del_charge_bank_payment_down);
        buttonImages.put("103_over", R.drawable.archive_del_charge_bank_payment_over);


        buttonImages.put("171_up", R.drawable.archive_r_charge_bank_payment_up);
        buttonImages.put("171_down", R.drawable.archive_r_charge_bank_payment_down);
        buttonImages.put("171_over", R.drawable.archive_r_charge_bank_payment_over);

        buttonImages.put("145_up", R.drawable.archive_r_del_bill_bank_payment_up);
        buttonImages.put("145_down", R.drawable.archive_r_del_bill_bank_payment_down);
        buttonImages.put("145_over", R.drawable.archive_r_del_bill_bank_payment_over);

        buttonImages.put("151_up", R.drawable.archive_r_edit_bill_bank_payment_up);
        buttonImages.put("151_down", R.drawable.archive_r_edit_bill_bank_payment_down);
        buttonImages.put("151_over", R.drawable.archive_r_edit_bill_bank_payment_over);

        buttonImages.put("163_up", R.drawable.archive_charge_bank_payment_up);
        buttonImages.put("163_down", R.drawable.archive_charge_bank_payment_down);
        buttonImages.put("163_over", R.drawable.archive_charge_bank_payment_over);

        // For id 83, the drawables named down and over are assigned to the "_down" and "_over"
        // keys in that order. Anyone changing these three lines should check the mapping against
        // how the button is drawn.
        buttonImages.put("83_up", R.drawable.btn_otp_card_up);
        buttonImages.put("83_down", R.drawable.btn_otp_card_down);
        buttonImages.put("83_over", R.drawable.btn_otp_card_over);

        buttonImages.put("87_up", R.drawable.archive_btn_otp_card_up);
        buttonImages.put("87_down", R.drawable.archive_button_otp_down);
        buttonImages.put("87_over", R.drawable.archive_btn_otp_card_over);

        buttonImages.put("89_up", R.drawable.t_archive_bouncedcheque_up);
        buttonImages.put("89_down", R.drawable.t_archive_bouncedcheque_down);
        buttonImages.put("89_over", R.drawable.t_archive_bouncedcheque_over);

        buttonImages.put("91_up", R.drawable.t_archive_cheque_report_up);
        buttonImages.put("91_down", R.drawable.t_archive_cheque_report_down);
        buttonImages.put("91_over", R.drawable.t_archive_cheque_report_over);

        buttonImages.put("63_up", R.drawable.archive_button_report_up);
        buttonImages.put("63_down", R.drawable.archive_button_report_down);
        buttonImages.put("63_over", R.drawable.archive_button_report_over);

        // 121 opens MessageActivity like -2, 0, 1, 15, 17 and 53, but its button uses the
        // archive_button_enfesal drawables rather than the shared archive_message ones, so screens
        // and images are not grouped the same way.
        buttonImages.put("121_up", R.drawable.archive_button_enfesal_up);
        buttonImages.put("121_down", R.drawable.archive_button_enfesal_down);
        buttonImages.put("121_over", R.drawable.archive_button_enfesal_over);

        buttonImages.put("67_up", R.drawable.archive_button_etesal_up);
        buttonImages.put("67_down", R.drawable.archive_button_etesal_down);
        buttonImages.put("67_over", R.drawable.archive_button_etesal_over);

        // Ids -2, 0, 1, 15, 17 and 53 all point at the same three archive_message drawables, so
        // changing one of those resources changes the button for all six kinds.
        buttonImages.put("1_up", R.drawable.archive_message_up);
        buttonImages.put("1_down", R.drawable.archive_message_down);
        buttonImages.put("1_over", R.drawable.archive_message_over);


        buttonImages.put("53_up", R.drawable.archive_message_up);
        buttonImages.put("53_down", R.drawable.archive_message_down);
        buttonImages.put("53_over", R.drawable.archive_message_over);

        buttonImages.put("79_up", R.drawable.archive_cancel_paya_up_android);
        buttonImages.put("79_down", R.drawable.archive_cancel_paya_down_android);
        buttonImages.put("79_over", R.drawable.archive_cancel_paya_over_android);

        buttonImages.put("73_up", R.drawable.archive_paya_up);
        buttonImages.put("73_down", R.drawable.archive_paya_down);
        buttonImages.put("73_over", R.drawable.archive_paya_over);

        // Negative ids keep their minus sign in the key, so id -2 is stored under "-2_up",
        // "-2_down" and "-2_over".
        buttonImages.put("-2_up", R.drawable.archive_message_up);
        buttonImages.put("-2_down", R.drawable.archive_message_down);
        buttonImages.put("-2_over", R.drawable.archive_message_over);

        buttonImages.put("57_up", R.drawable.archive_facilities_sort_up);
        buttonImages.put("57_down", R.drawable.archive_facilities_sort_down);
        buttonImages.put("57_over", R.drawable.archive_facilities_sort_over);

        buttonImages.put("61_up", R.drawable.del_archive_facilities_sort_up);
        buttonImages.put("61_down", R.drawable.del_archive_facilities_sort_down);
        buttonImages.put("61_over", R.drawable.del_archive_facilities_sort_over);

        buttonImages.put("3_up", R.drawable.archive_balance_up);
        buttonImages.put("3_down", R.drawable.archive_balance_down);
        buttonImages.put("3_over", R.drawable.archive_balance_over);

        // 5, 49 and 155 share the archive_lasttrans drawables as well as LastTransActivity, so the
        // three kinds look and open the same.
        buttonImages.put("49_up", R.drawable.archive_lasttrans_up);
        buttonImages.put("49_down", R.drawable.archive_lasttrans_down);
        buttonImages.put("49_over", R.drawable.archive_lasttrans_over);

        buttonImages.put("155_up", R.drawable.archive_lasttrans_up);
        buttonImages.put("155_down", R.drawable.archive_lasttrans_down);
        buttonImages.put("155_over", R.drawable.archive_lasttrans_over);

        buttonImages.put("5_up", R.drawable.archive_lasttrans_up);
        buttonImages.put("5_down", R.drawable.archive_lasttrans_down);
        buttonImages.put("5_over", R.drawable.archive_lasttrans_over);

        buttonImages.put("9_up", R.drawable.archive_transfer_up);
        buttonImages.put("9_down", R.drawable.archive_transfer_down);
        buttonImages.put("9_over", R.drawable.archive_transfer_over);

        // 29, the account transfer's receipt (reply to 0x1C), shares 9's account-transfer images.
        buttonImages.put("29_up", R.drawable.archive_transfer_up);
        buttonImages.put("29_down", R.drawable.archive_transfer_down);
        buttonImages.put("29_over", R.drawable.archive_transfer_over);

        buttonImages.put("11_up", R.drawable.archive_bill_up);
        buttonImages.put("11_down", R.drawable.archive_bill_down);
        buttonImages.put("11_over", R.drawable.archive_bill_over);

        // The up drawable for 129 is archive_bill_receipt with no state suffix; only the resource
        // name differs, and the key is still "129_up".
        buttonImages.put("129_up", R.drawable.archive_bill_receipt);
        buttonImages.put("129_down", R.drawable.archive_bill_receipt_down);
        buttonImages.put("129_over", R.drawable.archive_bill_receipt_over);

        buttonImages.put("131_up", R.drawable.archive_bill_receipt_report);
        buttonImages.put("131_down", R.drawable.archive_bill_receipt_report_down);
        buttonImages.put("131_over", R.drawable.archive_bill_receipt_report_over);


        buttonImages.put("13_up", R.drawable.archive_cheque_up);
        buttonImages.put("13_down", R.drawable.archive_cheque_down);
        buttonImages.put("13_over", R.drawable.archive_cheque_over);

        buttonImages.put("15_up", R.drawable.archive_message_up);
        buttonImages.put("15_down", R.drawable.archive_message_down);
        buttonImages.put("15_over", R.drawable.archive_message_over);


        buttonImages.put("17_up", R.drawable.archive_message_up);
        buttonImages.put("17_down", R.drawable.archive_message_down);
        buttonImages.put("17_over", R.drawable.archive_message_over);

        // The down and over resources for 19 end in dow and ove; keys are written separately from
        // resource names, so lookups still use "19_down" and "19_over".
        buttonImages.put("19_up", R.drawable.t_archive_chequeinquiry_up);
        buttonImages.put("19_down", R.drawable.t_archive_chequeinquiry_dow);
        buttonImages.put("19_over", R.drawable.t_archive_chequeinquiry_ove);

        buttonImages.put("21_up", R.drawable.t_archive_access_up);
        buttonImages.put("21_down", R.drawable.t_archive_access_down);
        buttonImages.put("21_over", R.drawable.t_archive_access_over);

        buttonImages.put("175_up", R.drawable.archive_transfer_sahab_up);
        buttonImages.put("175_down", R.drawable.archive_transfer_sahab_down);
        buttonImages.put("175_over", R.drawable.archive_transfer_sahab_over);


        buttonImages.put("25_up", R.drawable.archive_transfer_sahab_up);
        buttonImages.put("25_down", R.drawable.archive_transfer_sahab_down);
        buttonImages.put("25_over", R.drawable.archive_transfer_sahab_over);

        buttonImages.put("31_up", R.drawable.archive_chargebuy_up);
        buttonImages.put("31_down", R.drawable.archive_chargebuy_down);
        buttonImages.put("31_over", R.drawable.archive_chargebuy_over);

        // 33 gets the archive_inquiry_chargebuy drawables that 43 also gets, yet only 43 has a
        // screen case: with the same button, 43 opens ChargeInquiryRecieptActivity and 33 opens
        // MobileLoggerActivity.
        buttonImages.put("33_up", R.drawable.archive_inquiry_chargebuy_up);
        buttonImages.put("33_down", R.drawable.archive_inquiry_chargebuy_down);
        buttonImages.put("33_over", R.drawable.archive_inquiry_chargebuy_over);

        buttonImages.put("41_up", R.drawable.archive_chargebuy_up);
        buttonImages.put("41_down", R.drawable.archive_chargebuy_down);
        buttonImages.put("41_over", R.drawable.archive_chargebuy_over);

        buttonImages.put("43_up", R.drawable.archive_inquiry_chargebuy_up);
        buttonImages.put("43_down", R.drawable.archive_inquiry_chargebuy_down);
        buttonImages.put("43_over", R.drawable.archive_inquiry_chargebuy_over);


        buttonImages.put("35_up", R.drawable.archive_iban_up);
        buttonImages.put("35_down", R.drawable.archive_iban_down);
        buttonImages.put("35_over", R.drawable.archive_iban_over);

        buttonImages.put("159_up", R.drawable.archive_topup_up);
        buttonImages.put("159_down", R.drawable.archive_topup_down);
        buttonImages.put("159_over", R.drawable.archive_topup_over);

        buttonImages.put("37_up", R.drawable.archive_topup_up);
        buttonImages.put("37_down", R.drawable.archive_topup_down);
        buttonImages.put("37_over", R.drawable.archive_topup_over);


        buttonImages.put("47_up", R.drawable.archive_facilities_up);
        buttonImages.put("47_down", R.drawable.archive_facilities_down);
        buttonImages.put("47_over", R.drawable.archive_facilities_over);

        buttonImages.put("113_up", R.drawable.archive_special_cheque_confirm_up);
        buttonImages.put("113_down", R.drawable.archive_special_cheque_confirm_down);
        buttonImages.put("113_over", R.drawable.archive_special_cheque_confirm_over);

        buttonImages.put("123_up", R.drawable.archive_report_bank_payment_up);
        buttonImages.put("123_down", R.drawable.archive_report_bank_payment_down);
        buttonImages.put("123_over", R.drawable.archive_report_bank_payment_over);

        buttonImages.put("0_up", R.drawable.archive_message_up);
        buttonImages.put("0_down", R.drawable.archive_message_down);
        buttonImages.put("0_over", R.drawable.archive_message_over);

        // -1 maps all three states to the one archive_empty drawable, so its button looks the same
        // whether up, down or over.
        buttonImages.put("-1_up", R.drawable.archive_empty);
        buttonImages.put("-1_down", R.drawable.archive_empty);
        buttonImages.put("-1_over", R.drawable.archive_empty);


        //manage cheque
        buttonImages.put("117_up", R.drawable.archive_block_up);
        buttonImages.put("117_down", R.drawable.archive_block_down);
        buttonImages.put("117_over", R.drawable.archive_block_over);

        buttonImages.put("119_up", R.drawable.archive_button_providedcheque_up);
        buttonImages.put("119_down", R.drawable.archive_button_providedcheque_down);
        buttonImages.put("119_over", R.drawable.archive_button_providedcheque_over);

        buttonImages.put("135_up", R.drawable.archive_edit_cheque_up);
        buttonImages.put("135_down", R.drawable.archive_edit_cheque_down);
        buttonImages.put("135_over", R.drawable.archive_edit_cheque_over);

        // 139 ends the table: once this method returns, any key not put above, such as
        // "139_pressed" or "7_up", gets null from get unless other code has added it.
        buttonImages.put("139_up", R.drawable.archive_del_cheque_up);
        buttonImages.put("139_down", R.drawable.archive_del_cheque_down);
        buttonImages.put("139_over", R.drawable.archive_del_cheque_over);
    }

}// ActivityRouter

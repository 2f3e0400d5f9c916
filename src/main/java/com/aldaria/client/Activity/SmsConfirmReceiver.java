/*
 * Dispatches SMS-related broadcasts to the screen that registered it, choosing by exact action
 * string. The two data-SMS actions show or hide the SMS button and leave the broadcast running for
 * other receivers; arrival on the logger screen also restarts that screen. Each confirmation
 * action aborts the ordered broadcast and passes the intent unchanged to one open method on the
 * activity, and an unknown action does nothing.
 */
package com.aldaria.client.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class SmsConfirmReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	SmsConfirmReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Logs the action and the receiving screen's class to standard output, which shows which
		// registered screen handled a broadcast.
		System.out.println("connectionReceiver:" + intent.getAction());
		System.out.println("connectionReceiver:" + activity.getClass().getCanonicalName());
		if (intent.getAction().equals("com.aldaria.RECIVE_DATA_SMS")) {
			// This branch does not abort the broadcast, so other receivers also get it.
			BaseActivity.showSmsButton(activity);
			// Relaunches the logger screen only when the receiving screen is exactly that
			// activity, not a subclass.
			if (activity.getClass() == MobileLoggerActivity.class) {
				// The new instance gets arcIsFirstPage set to true and is started with request
				// code 1.
				Bundle bundle = new Bundle();
				bundle.putBoolean("arcIsFirstPage", true);
				Intent intent2 = new Intent(context, MobileLoggerActivity.class);
				intent2.putExtras(bundle);
				activity.startActivityForResult(intent2, 1);
				// Finishing right after the start replaces the current logger with the new one
				// instead of stacking two.
				activity.finish();
			}
		} else if (intent.getAction().equals("com.aldaria.READ_DATA_SMS")) {
			// Also left unaborted, so receivers after this one still get it.
			BaseActivity.hideSmsButtonFor(activity);
		} else if (intent.getAction().equals("com.aldaria.RECIVE_TRANSFER_CONFIRM_SMS")) {
			// abortBroadcast works only on ordered broadcasts; it stops receivers of lower
			// priority from also acting on this confirmation, so receivers after this one never
			// see it.
			abortBroadcast();
			activity.openTransferConfirm(intent);

		} else if (intent.getAction().equals("com.aldaria.RECIVE_FACILITY_CONFIRM_SMS")) {
			abortBroadcast();
			activity.openFacilityConfirm(intent);

		}

		else if (intent.getAction().equals("com.aldaria.RECIVE_FACILITY_CONFIRM_SMS_R")) {
			abortBroadcast();
			activity.openRegularFacilitiesConfirm(intent);

		}

		else if (intent.getAction().equals("com.aldaria.RECIVE_FACILITY_CONFIRM_SMS_R_DEL")) {
			abortBroadcast();
			activity.openDelRegularConfirmFac(intent);

		}

		else if (intent.getAction().equals("com.aldaria.RECIVE_PAYA_CONFIRM_SMS")) {
			abortBroadcast();
			activity.openPayaTransferConfirm(intent);

		} else if (intent.getAction().equals("com.aldaria.RECIVE_DEL_PAYA_CONFIRM_SMS")) {
			abortBroadcast();
			activity.openDelPayaTransferConfirm(intent);
		} else if (intent.getAction().equals("com.aldaria.RECIVE_DEL_PAYA_SECOND_CONFIRM_SMS")) {
			abortBroadcast();
			activity.openDelPayaTransferSecondConfirm(intent);
		} else if (intent.getAction().equals("com.aldaria.RECIVE_OTP_CONFIRM_SMS")) {
			abortBroadcast();
			activity.openOTPCardConfirm(intent);
		} else if (intent.getAction().equals("com.aldaria.RECIVE_OTP_DEL_CONFIRM_SMS")) {
			abortBroadcast();
			activity.openDelOTPCardConfirm(intent);
		} else if (intent.getAction().equals("com.aldaria.RECIVE_OTP_DEL_CONFIRM_SMS")) {
			abortBroadcast();
			activity.openDelOTPCardConfirm(intent);
		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_CHEQUE_CONFIRM_SMS")) {
			abortBroadcast();
			activity.openChequeRequestConfirm(intent);
		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_CONFIRM_SMS")) {
			abortBroadcast();
			activity.openBankPaymentDelChargeConfirm(intent);
		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_DEL_BP_CONFIRM_SMS")) {
			abortBroadcast();
			activity.openBankPaymentBillRecoveredConfirm(intent);
		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_EDIT_BP_CONFIRM_SMS")) {
			abortBroadcast();
			activity.openBankPaymentBillRecoveredEditConfirm(intent);
		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_CONFIRM_SECOND_SMS")) {
			abortBroadcast();
			activity.openBankPaymentDelChargeConfirmSecond(intent);
		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_R_CONFIRM_SMS")) {
			abortBroadcast();
			activity.openBankPaymentChargeRecoveredConfirm(intent);
		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_R_CONFIRM_SECOND_SMS")) {
			abortBroadcast();
			activity.openBankPaymentChargeRecoveredConfirmSecond(intent);
		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_R_CONFIRM_SECOND_FINAL_SMS")) {
			abortBroadcast();
			activity.openBankPaymentChargeRecoveredConfirmSecondFinal(intent);

		}

		else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_BILL_BP_R_CONFIRM_SECOND_SMS")) {
			abortBroadcast();
			activity.openBankPaymentBillRecoveredConfirmSecond(intent);

		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_BILL_BP_R_EDIT_CONFIRM_SECOND_SMS")) {
			abortBroadcast();
			activity.openBankPaymentBillRecoveredEditConfirmSecond(intent);

		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_CONNECT_CARD_CONFIRM_ACCOUNTS_SMS")) {
			abortBroadcast();
			activity.openChequeConnectToCardConfirm(intent);
		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_CHEQUE_CONFIRMATION_SMS")) {
			abortBroadcast();
			activity.openChequeConfirmationConfirm(intent);

		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_INQUIRY_CHEQUE_CONFIRMATION_SMS")) {
			abortBroadcast();
			activity.openInquiryChequeConfirmation(intent);

		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_BLOCK_CHEQUE_CONFIRMATION_SMS")) {
			abortBroadcast();
			activity.openBlockChequeAmountConfirmation(intent);

		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_BILL_ACTIVITY_CONFIRMATION_SMS")) {
			abortBroadcast();
			activity.openConfirmActiveRegularBill(intent);

		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_EDIT_CHEQUE_CONFIRMATION_SMS")) {
			abortBroadcast();
			activity.openConfirmEditCheque(intent);

		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_DELETE_CHEQUE_CONFIRMATION_SMS")) {
			abortBroadcast();
			activity.openConfirmDelCheque(intent);

		}

		else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_CHARGE_TOPUP_CONFIRMATION_SMS")) {
			abortBroadcast();
			activity.openChargeBuyTopUpConfirmation(intent);
		} else if (intent.getAction().equals("com.aldaria.RECEIVE_REQUEST_CHARGE_BANK_PAYMENT_CONFIRMATION_SMS")) {
			abortBroadcast();
			activity.openChargeBuyBankPaymentConfirmation(intent);
		}

	}
}

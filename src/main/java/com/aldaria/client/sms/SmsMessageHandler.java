/*
 * Routes an incoming SMS data payload to a parse call on SmsDataHandler, to an activation
 * broadcast, or through decryption first and then to one of those two. The constructor builds the
 * SmsDataHandler from the given Context and keeps that Context for database writes and broadcasts.
 * handleIncoming picks the path from the payload's leading bytes, and isZeroPadded decides whether
 * the rest needs decrypting.
 */
package com.aldaria.client.sms;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.dao.SmsDataHandler;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.security.CryptoUtils;

/**
 * Inbound SMS handler. Decrypts incoming data messages and passes them to
 * {@code messageDao}, or broadcasts activation results.
 */
public final class SmsMessageHandler {

    public static boolean isBlankBody = true;

	public static boolean isLogging = false;

    private SmsDataHandler messageDao;
    private Context context;

    public SmsMessageHandler(Context context) {
        messageDao = new SmsDataHandler(context);
        this.context = context;
    }

    /** True when bytes 9..17 are all zero, i.e. the payload is not encrypted. */
    private static boolean isZeroPadded(byte[] retVal) {
        boolean message = true;
        // Only indices 9 through 17 are checked. A payload shorter than 10 bytes has none of them,
        // so it counts as zero-padded and is never decrypted.
        for (int i = 9; i < 18 && i < retVal.length; i++) {
            if (retVal[i] != 0) {
                message = false;
                break;
            }
        }
        return message;
    }

    /**
     * The first ten bytes being zero selects the plain path. Exactly 9 bytes selects the
     * error-code check. Anything else is decrypted unless bytes 9..17 are zero, then either
     * broadcast or parsed.
     */
    public final void handleIncoming(byte[] seq, boolean activate, String vendorCode, String receiveTime) {
        boolean logMessage = true;
        // A payload shorter than 10 bytes fails this check as soon as i reaches seq.length.
        for (int i = 0; i < 10; i++) {
            if (i >= seq.length || seq[i] != 0) {
                logMessage = false;
                break;
            }
        }

        if (logMessage) {
            // Bytes 0..10 are dropped and the rest goes through ClientUtils.latinToPersian. A run
            // of thirteen '0' characters is then put back in front before parsing.
            String hexVal = "0000000000000" + ClientUtils.latinToPersian(new String(seq, 11, seq.length - 11));
            messageDao.parseSms(hexVal, activate, vendorCode, receiveTime);
        } else {
            // A 9-byte payload is only compared with the ERROR6010 text and is never decrypted, so
            // any other 9-byte content is ignored.
            if (seq.length == 9) {
                String recTxt = new String(seq);
                if (recTxt.startsWith("ERROR6010")) {
                    // Turns debug on, clears the boolean settings and stores the new debug value
                    // as setting 233. Only then does it broadcast the whole text as the ACTIVATION
                    // extra.
                    AppSettings.setDebug(true);
                    DatabaseAccess dbAccess = new DatabaseAccess(context, true);
                    dbAccess.deleteBoolSettings();
                    dbAccess.insertSetting(233, String.valueOf(AppSettings.getDebug()));
                    Intent intent = new Intent("com.aldaria.RECEIVE_ACTIVATION");
                    intent.putExtra("ACTIVATION", recTxt);
                    context.sendBroadcast(intent);
                }
            } else try {
                byte[] retval = seq;
                if (!isZeroPadded(retval)) {
                    byte theKey[];
                    // A stored key seed is parsed as a decimal int and mixed into the stored key.
                    // A non-numeric seed throws NumberFormatException, which the catch below does
                    // not handle.
                    if (BaseActivity.sharedState.getKeySeed() != null) {
                        theKey = CryptoUtils.deriveKeyFromSeed(AppSettings.getKey(), Integer.parseInt(BaseActivity.sharedState.getKeySeed()));
                    } else {
                        theKey = AppSettings.getKey();
                    }
                    retval = CryptoUtils.decryptBytes(retval, theKey);
                }
                String recTxt1 = new String(retval);
                // "ACTIVATED" is 9 characters, so substring(9) passes on only the text that
                // follows it.
                if (recTxt1.startsWith("ACTIVATED")) {
                    Intent intent = new Intent("com.aldaria.RECEIVE_ACTIVATION");
                    intent.putExtra("ACTIVATION", recTxt1.substring(9));
                    context.sendBroadcast(intent);
                } else {
                    messageDao.parseSms(recTxt1, activate, vendorCode, receiveTime);
                }
            } catch (SecurityException e) {
                Log.d("SecurityException", e.getMessage());
            }
        }
    }
}

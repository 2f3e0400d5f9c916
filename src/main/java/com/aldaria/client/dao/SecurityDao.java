package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.security.CryptoUtils;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;

/**
 * Reads and writes settings and secrets through DatabaseAccess.
 */
public final class SecurityDao {

    private DatabaseAccess helper;
    private boolean closed;

    public SecurityDao(Context context) {
        helper = new DatabaseAccess(context, false);
        closed = false;
    }


    public int getStatus(byte secretValue) {
        return helper.saveByteSetting(secretValue);
    }

    public int countRecords(int secretNew) {
        return helper.saveFloatSetting(secretNew);
    }


    /**
     * The static storeEncrypted call does not use this instance's helper.
     */
    public int checkPassword(String s, String s1, String s2) {
        DatabaseAccess db = helper;

        return DatabaseAccess.storeEncrypted(s, s1, s2);
    }

    public int applyFlag(boolean b) {
        return helper.saveBooleanSetting(b);
    }

    public void close() {
        if (!closed) {
            helper.release();
            helper = null;
            closed = true;
        }
        System.gc();
    }

    /**
     * Non-empty numbers are stored with a single leading zero added when missing, so "912" becomes
     * "0912"; an empty value is stored unchanged.
     */
    public void setPhoneNumber(String number) {

        if (number.length() != 0) {
            if (number.substring(0, 1).equals("0")) {
                helper.saveStringSetting(number);
            } else {
                number = "0" + number;
                helper.saveStringSetting(number);
            }
        } else {
            helper.saveStringSetting(number);
        }
    }

    public boolean verifyCode(String secret, String code) {
        return helper.loadSettings(secret, code);
    }

    public void syncSession(String serverSeed, String clientSeed) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, JSONException {
        DatabaseAccess db = helper;

        // The session is set before the key is derived, and it uses the raw server seed.
        BaseActivity.sharedState.setSession(AppSettings.getToken(), AppSettings.getHost(), serverSeed);
        // The key comes from the hex form of the two seeds combined with XOR.
        byte[] key = CryptoUtils.deriveKey(ClientUtils.toHexString(CryptoUtils.xorStrings(serverSeed, clientSeed)));

        // The result is discarded, so only the token ciphertext is saved.
        CryptoUtils.encryptString(AppSettings.getHost(), key);
        byte[] metaBytes = CryptoUtils.encryptString(AppSettings.getToken(), key);

        db.insertSetting(222, String.valueOf(AppSettings.getEnabled()));
        db.insertSetting(226, String.valueOf(AppSettings.getLevel()));
        // The server seed is saved so the same key can be derived again later.
        db.insertSetting(228, serverSeed);
        db.insertSetting(224, ClientUtils.toHexString(metaBytes));
        db.insertSetting(230, String.valueOf(AppSettings.getScale()));
        db.insertSetting(227, AppSettings.getLanguage());
        db.insertSetting(233, String.valueOf(AppSettings.getDebug()));
    }

    public int compareSecret(String old, String secretNew) {
        DatabaseAccess db = helper;
        return DatabaseAccess.updateStored(old, secretNew);
    }
}

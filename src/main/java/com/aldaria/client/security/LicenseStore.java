package com.aldaria.client.security;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.aldaria.client.data.EventsDbHelper;
import com.aldaria.client.manipulation.Manipulation;

/**
 * The activation state that BaseActivity.sharedState holds: the session, the activation answer
 * (its text is the key seed), the client key and the stored credentials. Each value is a row of
 * the settings table _0, beside the 222..233 settings (loadSettings skips the types it does not
 * know), so the state survives a restart; the constructor reads it back. Like DatabaseAccess's
 * columns, the values are stored through Manipulation.b and read back through Manipulation.c.
 */
public final class LicenseStore {

    private static final int SESSION_TOKEN = 240;
    private static final int SESSION_HOST = 241;
    private static final int SESSION_LABEL = 242;
    private static final int ACTIVATION_TEXT = 243;
    private static final int CLIENT_KEY = 244;
    private static final int STORED_NAME = 245;
    private static final int STORED_VALUE = 246;
    private static final int NAMED_NAME = 247;
    private static final int NAMED_VALUE = 248;

    private final EventsDbHelper helper;
    private final String[] values = new String[NAMED_VALUE - SESSION_TOKEN + 1];

    public LicenseStore(Context context) {
        helper = new EventsDbHelper(context.getApplicationContext());
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query("_0", new String[] {"aT", "bA"}, "aT >= ? AND aT <= ?",
                    new String[] {String.valueOf(SESSION_TOKEN), String.valueOf(NAMED_VALUE)}, null, null, null);
            while (cursor.moveToNext()) {
                values[cursor.getInt(0) - SESSION_TOKEN] = Manipulation.c(cursor.getString(1));
            }
        } catch (SQLiteException exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void setSession(String token, String host, String label) {
        put(SESSION_TOKEN, token);
        put(SESSION_HOST, host);
        put(SESSION_LABEL, label);
    }

    /**
     * The activation answer (the text after "ACTIVATED"), or null before activation. Requests
     * derive their key from it, so it must be a decimal number.
     */
    public String getKeySeed() {
        return values[ACTIVATION_TEXT - SESSION_TOKEN];
    }

    /**
     * True once the activation answer is stored.
     */
    public boolean isStored() {
        return values[ACTIVATION_TEXT - SESSION_TOKEN] != null;
    }

    public void setActivationText(String text) {
        put(ACTIVATION_TEXT, text == null ? null : text.trim());
    }

    public void setClientKey(String key) {
        put(CLIENT_KEY, key);
    }

    /**
     * Replaces the stored credential and the SIM serial it belongs to.
     */
    public void updateStored(String name, String value) {
        put(STORED_NAME, name);
        put(STORED_VALUE, value);
    }

    /**
     * Records the exchange key with the SIM serial it was saved with.
     */
    public void insertNamed(String name, String value) {
        put(NAMED_NAME, name);
        put(NAMED_VALUE, value);
    }

    private void put(int type, String value) {
        values[type - SESSION_TOKEN] = value;
        SQLiteDatabase database = helper.getWritableDatabase();
        database.delete("_0", "aT = ?", new String[] {String.valueOf(type)});
        if (value != null) {
            ContentValues cv = new ContentValues();
            cv.put("aT", type);
            cv.put("bA", Manipulation.b(value));
            database.insert("_0", null, cv);
        }
    }

    /**
     * The credential of the last password change, or the one stored with the session before any
     * change; null before the first registration.
     */
    public String getCredential() {
        String changed = values[STORED_NAME - SESSION_TOKEN];
        return changed != null ? changed : values[SESSION_HOST - SESSION_TOKEN];
    }

    /**
     * The token stored with the session at registration; null before it.
     */
    public String getSessionToken() {
        return values[SESSION_TOKEN - SESSION_TOKEN];
    }
}

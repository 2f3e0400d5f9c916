package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;

/**
 * Holds a DatabaseAccess helper but offers no operations.
 */
public final class SettingsDao {

    private DatabaseAccess helper;
    private final int radix = 16;
    private boolean closed;

    public SettingsDao(Context context) {
        helper = new DatabaseAccess(context, false);
        closed = false;
    }
}

package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;

/**
 * Holds a DatabaseAccess helper but offers no operations.
 */
public final class PlaceholderDao {

    private DatabaseAccess helper;
    private final int radix = 16;
    private boolean closed;

    public PlaceholderDao(Context context) {
        helper = new DatabaseAccess(context, false);
        closed = false;
    }
}

/*
 * Opens a DatabaseAccess for the given context and records it as not closed; the class declares no
 * other methods.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;

/**
 * Data-access object
 */
public final class PlaceholderDao2 {
    private DatabaseAccess database;
    private boolean closed;
    private final int radix = 16;

    public PlaceholderDao2(final Context context) {
        database = new DatabaseAccess(context, false);
        closed = false;
    }
}

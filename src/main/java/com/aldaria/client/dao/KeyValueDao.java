package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;

/**
 * Wraps DatabaseAccess entry operations; call close when finished.
 */
public final class KeyValueDao {

    private DatabaseAccess helper;
    private boolean closed;

    public KeyValueDao(Context context) {
        helper = new DatabaseAccess(context, false);
        closed = false;
    }

    /**
     * Deletes through the Tn2 table, while the other methods use Tn5.
     */
    public void removeItem(String key) {
        helper.deleteTn2Entries(key);
    }

    public boolean matchEntry(String key, String value) {
        return helper.insertTn5Entry(key, value);
    }

    public String[][] listAll() {
        return helper.loadTn5Entries();
    }

    public int size() {
        return helper.countTn5Entries();
    }

    public void close() {
        if (!closed) {
            helper.release();
            helper = null;
            closed = true;
        }
        System.gc();
    }
}

package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;

/**
 * Maintains the pending items in slot 1; every write is followed by loadPendingAndSync.
 */
public final class ItemDao {

    private DatabaseAccess helper;
    private boolean closed;

    public ItemDao(Context context) {
        helper = new DatabaseAccess(context, false);
        closed = false;
    }

    public void commit() {
        helper.loadPendingAndSync();
    }

    public boolean addItem(String item) {
        DatabaseAccess db = helper;
        // The result reports whether the item was inserted; the sync runs either way.
        boolean result = db.insertPendingIfAbsent(1, item);
        db.loadPendingAndSync();
        return result;
    }

    public boolean addItems(String[] items) {
        DatabaseAccess db = helper;
        // Replaces the whole pending list: slot 1 is cleared before re-inserting, and null or
        // empty entries are dropped.
        db.deletePending(1);
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && (!items[i].equals(""))) {
                db.insertPendingIfAbsent(1, items[i]);
            }
        }
        db.loadPendingAndSync();
        return true;
    }

    public int getCount() {
        return helper.countPending();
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

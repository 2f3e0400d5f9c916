package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.TitledCounter;
import com.aldaria.client.invocation.InvocationContext;

/**
 * Stores and queries named entries through DatabaseAccess; call close when finished.
 */
public final class BatchDao {

    private DatabaseAccess helper;
    private boolean closed;

    public BatchDao(Context context) {
        helper = new DatabaseAccess(context, false);
        closed = false;
    }

    public void close() {
        if (!closed) {
            helper.release();
            helper = null;
            closed = true;
        }
        System.gc();
    }

    public void insertBatch(TitledCounter titledCounter) {

        InvocationContext context = new InvocationContext();
        context.setData(titledCounter);

        // The name, title and count all come from the same TitledCounter passed in.
        helper.insertNamedEntry(((TitledCounter) context.getData()).getName(), ((TitledCounter) context.getData()).getTitle(), ((TitledCounter) context.getData()).getCount());
    }

    public void deleteBatch(String filePath) {
        helper.deleteNamedEntries(filePath);
    }

    public String[][] loadRows(int fileName) {
        return helper.getNamedEntries(fileName);
    }

    public int countRows(int filename) {
        return helper.countNamedEntries(filename);
    }
}

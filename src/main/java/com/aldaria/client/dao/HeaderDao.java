package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.ListingRecord;
import com.aldaria.client.layout.ClientUtils;

/**
 * Decodes records into ListingRecord objects holding a count-prefixed list of entries.
 */
public final class HeaderDao {

    private DatabaseAccess helper;
    private boolean closed;

    public HeaderDao(Context context) {
        helper = new DatabaseAccess(context, false);
        closed = false;
    }

    public ListingRecord readHeader(int id) {
        int startIndex;
        LabelInfo info = new LabelInfo();

        ListingRecord details = new ListingRecord();
        info = helper.getRecord(id);
        details.setNote(info.getTitle());
        details.setFooter(info.getSubtitle());
        details.setCode(info.getState());
        // The fixed prefix is prepended to the stored value before it is set as the title.
        details.setTitle("610433" + info.getPrefix());
        String data = info.getSuffix();
        startIndex = 1;
        details.setCode(info.getState());

        // first digit holds the number of 10-character entries that follow
        String paramValue = ClientUtils.normalizeDecimal(ClientUtils.substringRange(data, 0, 1));
        details.setDetail(paramValue);

        String[] params = new String[Math.max(8, Integer.parseInt(paramValue))];

        // The count is reparsed each pass; params holds at least 8 entries and grows to fit the
        // count, and a non-digit throws.
        for (int j = 0; j < Integer.parseInt(paramValue); j++) {
            // Entries beyond the end of the data stay null.
            if (data.length() > startIndex) {
                params[j] = ClientUtils.normalizeDecimal(ClientUtils.substringRange(data, startIndex, 10));
                startIndex += 10;
            }
        }
        details.setItems(params);
        return details;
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

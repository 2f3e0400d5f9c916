package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.TransferRecord;
import com.aldaria.client.layout.ClientUtils;

/**
 * Decodes records fetched through DatabaseAccess.getRecord into TransferRecord objects.
 */
public final class DetailDao {

    private DatabaseAccess helper;
    private boolean closed;

    public DetailDao(Context context) {
        helper = new DatabaseAccess(context, false);
        closed = false;
    }

    public TransferRecord readDetail(int id) {
        LabelInfo info = new LabelInfo();

        TransferRecord details = new TransferRecord();
        info = helper.getRecord(id);
        details.setStatus(info.getTitle());
        details.setNote(info.getSubtitle());
        details.setCode(info.getState());
        details.setName(ClientUtils.normalizeDecimal(info.getPrefix()));
        String data = info.getSuffix();
        // The suffix is fixed-layout: a 24-character title, then up to 50 characters from offset
        // 24 for the detail.
        details.setTitle(ClientUtils.substringRange(data, 0, 24));
        details.setDetail(ClientUtils.latinToPersian(ClientUtils.substringRange(data, 24, 50)));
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

package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AccountDetails;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

/**
 * Decodes records fetched through DatabaseAccess.getRecord into AccountDetails objects.
 */
public final class SettlementRecordDao {

    private DatabaseAccess helper;
    private final int recordLength = 16;
    private boolean closed;

    public SettlementRecordDao(Context context) {
        helper = new DatabaseAccess(context, false);
        closed = false;
    }

    public AccountDetails readSettlement(int id) {
        int startIndex;
        LabelInfo info = new LabelInfo();

        AccountDetails details = new AccountDetails();
        info = helper.getRecord(id);
        details.setHint(info.getTitle());
        details.setDetail(info.getSubtitle());
        String data = info.getSuffix();
        details.setKind(info.getState());
        details.setName(info.getPrefix());

        if (data.length() > 0) {
            details.setCode(ClientUtils.substringRange(data, 0, 18));
            startIndex = 18;
        } else {
            startIndex = 0;
        }

        // variable-length field prefixed by a one-digit hex length
        if (data.length() > startIndex) {
            int paramLen = Byte.parseByte(ClientUtils.substringRange(data, startIndex, 1), 16);
            startIndex++;
            String paramValue = ClientUtils.normalizeDecimal(ClientUtils.substringRange(data, startIndex, paramLen));
            startIndex += paramLen;

            details.setLabel(paramValue);
        }

        // Fields after the variable-length value are optional and are read only while data
        // remains.
        if (data.length() > startIndex) {
            details.setTitle(ClientUtils.substringRange(data, startIndex, 10));
            startIndex += 10;
        }

        if (data.length() > startIndex) {
            details.setUnit(ClientUtils.substringRange(data, startIndex, 6));
            startIndex += 6;
        }
        if (data.length() > startIndex) {
            details.setValue(ClientUtils.substringRange(data, startIndex, 6));
            startIndex += 6;
        }
        if (data.length() > startIndex) {
            details.setNote(ClientUtils.latinToPersian(ClientUtils.substringRange(data, startIndex, 40)));
        }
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

/*
 * Fetches one stored record through DatabaseAccess and turns it into an AccountRecord2, copying
 * title, subtitle and state and cutting eight fields from the caption. One length field sets the
 * phone's width and shifts everything after it; the rest are fixed widths. release closes the
 * database once and must come after the last loadRecord.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AccountRecord2;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

public final class TransferRecordDao {
    private DatabaseAccess database;
    private boolean closed;

    public TransferRecordDao(Context context) {
        database = new DatabaseAccess(context, false);
        closed = false;
    }

    public final AccountRecord2 loadRecord(int i) {
        LabelInfo labelInfo2 = new LabelInfo();
        final AccountRecord2 accountRecord2 = new AccountRecord2();
        final LabelInfo labelInfo = this.database.getRecord(i);
        accountRecord2.setRemark(labelInfo.getTitle());
        accountRecord2.setReference(labelInfo.getSubtitle());
        accountRecord2.setTypeCode(labelInfo.getState());
        accountRecord2.setName(ClientUtils.normalizeDecimal(labelInfo.getName()));
        String caption = labelInfo.getCaption();
        accountRecord2.setTitle(ClientUtils.normalizeDecimal(ClientUtils.substringRange(caption, 0, 13)));
        accountRecord2.setAddress(ClientUtils.normalizeDecimal(ClientUtils.substringRange(caption, 13, 13)));
        // The phone length is parsed as a decimal digit, not hex, so it ranges from 0 to 9; for
        // "4" the phone is 27 to 30, the city 31 to 35 and the email 36 to 45.
        final byte byte1 = Byte.parseByte(ClientUtils.substringRange(caption, 26, 1));
        String substringRange = ClientUtils.substringRange(caption, 27, byte1);
        byte b = (byte)(byte1 + 27);
        String normalizeNumber = ClientUtils.normalizeDecimal(substringRange);
        accountRecord2.setPhone(normalizeNumber);
        substringRange = ClientUtils.substringRange(caption, b, 5);
        b += 5;
        normalizeNumber = ClientUtils.normalizeDecimal(substringRange);
        accountRecord2.setCity(normalizeNumber);
        substringRange = ClientUtils.substringRange(caption, (byte) b, 10);
        b += 10;
        normalizeNumber = ClientUtils.normalizeDecimal(substringRange);
        accountRecord2.setEmail(normalizeNumber);
        // The status code is also a single decimal digit; for a phone length of 4 it sits at 46,
        // the region at 47 to 52 and the note at 53 to 56.
        final byte byte2 = Byte.parseByte(ClientUtils.substringRange(caption, (byte) b, 1));
        b += 1;
        accountRecord2.setStatusCode(byte2);
        substringRange = ClientUtils.substringRange(caption, (byte) b, 6);
        b += 6;
        accountRecord2.setRegion(substringRange);
        substringRange = ClientUtils.substringRange(caption, (byte) b, 4);
        accountRecord2.setNote(substringRange);
        return accountRecord2;
    }

    // release : Release the data-access object.
    public final void release() {
        if (!this.closed) {
            this.database.release();
            this.database = null;
            this.closed = true;
        }
        System.gc();
    }
}

/*
 * Fetches one record from DatabaseAccess and builds an AccountRecord from its title, subtitle,
 * state and name plus seven fields cut from its caption. All caption fields have fixed widths
 * except the footer, whose length is a hex digit at offset 21, so header and remark shift with it.
 * release closes the database once, and loadRecord needs it still open.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AccountRecord;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

// ServiceRecordDao : Data-access object.
public final class ServiceRecordDao {
    private DatabaseAccess database;
    private boolean closed;
    private final int radix = 16;

    // ServiceRecordDao : Constructor
    public ServiceRecordDao(Context context) {
        database = new DatabaseAccess(context, false);
        closed = false;
    }

    public final AccountRecord loadRecord(int i) {
        LabelInfo labelInfo2 = new LabelInfo();
        final AccountRecord accountRecord = new AccountRecord();
        final LabelInfo labelInfo = this.database.getRecord(i);
        accountRecord.setTag(labelInfo.getTitle());
        accountRecord.setExtra(labelInfo.getSubtitle());
        accountRecord.setCode(labelInfo.getState());
        accountRecord.setName(ClientUtils.normalizeDecimal(labelInfo.getName()));
        String caption = labelInfo.getCaption();
        accountRecord.setTitle(ClientUtils.normalizeDecimal(ClientUtils.substringRange(caption, 0, 13)));
        accountRecord.setDetail(ClientUtils.normalizeDecimal(ClientUtils.substringRange(caption, 13, 1)));
        accountRecord.setStatus(ClientUtils.substringRange(caption, 14, 1));
        accountRecord.setNote(ClientUtils.substringRange(caption, 15, 6));
        // With a length of "3" the footer is 22 to 24, the header 25 to 36 and the remark 37 to
        // 61; the largest length, 15, ends the remark at 73.
        final byte byte1 = Byte.parseByte(ClientUtils.substringRange(caption, 21, 1), radix);
        String substringRange = ClientUtils.substringRange(caption, 22, byte1);
        byte b = (byte)(byte1 + 22);
        String normalizeNumber = ClientUtils.normalizeDecimal(substringRange);
        accountRecord.setFooter(normalizeNumber);
        substringRange = ClientUtils.substringRange(caption, b, 12);
        // Compound assignment keeps b a byte; the highest value it reaches, 49, fits in it.
        b += 12;
        normalizeNumber = ClientUtils.normalizeDecimal(substringRange);
        accountRecord.setHeader(normalizeNumber);
        substringRange = ClientUtils.substringRange(caption, (byte) b, 25);
        accountRecord.setRemark(substringRange);
        return accountRecord;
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

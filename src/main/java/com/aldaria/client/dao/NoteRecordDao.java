/*
 * Reads one record through DatabaseAccess and fills a ReceiptRecord2: title, subtitle and state
 * are copied, the name is normalized, and the caption gives city, region, address, phone and
 * email. Only the address has a variable length, taken from a hex digit, so phone and email shift
 * with it. release closes the database once.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.ReceiptRecord2;
import com.aldaria.client.layout.ClientUtils;

// NoteRecordDao : Data-access object.
public final class NoteRecordDao {
    DatabaseAccess database;
    private Boolean closed;
    private final int radix = 16;

    // NoteRecordDao : Constructor
    public NoteRecordDao(Context context) {
        database = new DatabaseAccess(context, false);
        closed = false;
    }

    public final ReceiptRecord2 loadRecord(int num) {
        LabelInfo labelInfo = new LabelInfo();
        final ReceiptRecord2 receiptRecord2 = new ReceiptRecord2();
        labelInfo = database.getRecord(num);
        receiptRecord2.setNote(labelInfo.getTitle());
        receiptRecord2.setRemark(labelInfo.getSubtitle());
        receiptRecord2.setPriority(labelInfo.getState());
        receiptRecord2.setTitle(ClientUtils.normalizeDecimal(labelInfo.getName()));
        String s = labelInfo.getCaption();
        receiptRecord2.getTitle();
        receiptRecord2.getAddress();
        receiptRecord2.setCity(ClientUtils.substringRange(s, 0, 6));
        receiptRecord2.setRegion(ClientUtils.substringRange(s, 6, 8));
        // The address length is one hex digit at 14, from 0 to 15; a zero stores "0" as the
        // address instead of an empty string.
        final int n = Byte.parseByte(ClientUtils.substringRange(s, 14, 1), 16);
        if (n == 0) {
            receiptRecord2.setAddress("0");
        }

        // When the length is 0 the "0" set just above is kept.
        final String substringRange = ClientUtils.substringRange(s, 15, n);
        if (n != 0) {
            receiptRecord2.setAddress(substringRange);
        }
        // Phone and email follow the address; with a length of 0 they sit at 15 to 20 and 21 to
        // 26.
        final int n2 = (byte)(n + 15);
        final String s2 = ClientUtils.substringRange(s, n2, 6);
        receiptRecord2.setPhone(s2);
        final String s3 = ClientUtils.substringRange(s, (byte) (n2 + 6), 6);
        receiptRecord2.setEmail(s3);
        return receiptRecord2;
    }

    public final void release() {
        if (!closed) {
            database.release();
            database = null;
            closed = true;
        }
        System.gc();
    }
}

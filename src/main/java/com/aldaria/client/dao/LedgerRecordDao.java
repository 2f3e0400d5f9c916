/*
 * Maps one DatabaseAccess record to a CustomerRecord, copying its title, subtitle and state and
 * cutting the rest from its caption string. A base layout of fixed fields plus one hex-length
 * footer is always read; records whose mode is 0xAB go on to a tag and two more length-prefixed
 * fields. release closes the database once, after which loadRecord cannot be used.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.CustomerRecord;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

public final class LedgerRecordDao {
    private DatabaseAccess database;
    private boolean closed;
    private final int radix = 16;

    // LedgerRecordDao: Constructor
    public LedgerRecordDao(Context context) {
        database = new DatabaseAccess(context, false);
        closed = false;
    }

    public final CustomerRecord loadRecord(int n) {
        LabelInfo labelInfo = new LabelInfo();
        CustomerRecord customerRecord = new CustomerRecord();
        labelInfo = database.getRecord(n);
        customerRecord.setRegion(labelInfo.getTitle());
        customerRecord.setSubject(labelInfo.getSubtitle());
        customerRecord.setCode(labelInfo.getState());
        customerRecord.setHeader(ClientUtils.normalizeDecimal(labelInfo.getName()));
        String s = labelInfo.getCaption();
        customerRecord.setTitle(ClientUtils.normalizeDecimal(ClientUtils.substringRange(s, 0, 12)));
        customerRecord.setDetail(ClientUtils.normalizeDecimal(ClientUtils.substringRange(s, 12, 1)));
        customerRecord.setStatus(ClientUtils.normalizeDecimal(ClientUtils.substringRange(s, 13, 1)));
        customerRecord.setNote(ClientUtils.normalizeDecimal(ClientUtils.substringRange(s, 14, 10)));
        // A footer length of "4" puts the footer at 25 to 28 and the remark at 29 to 31, leaving
        // n3 at 32.
        byte n2 = Byte.parseByte(ClientUtils.substringRange(s, 24, 1), radix);
        String s1 = ClientUtils.normalizeDecimal(ClientUtils.substringRange(s, 25, n2));
        byte b = (byte) (n2 + 25);
        customerRecord.setFooter(s1);
        String s2 = ClientUtils.normalizeDecimal(ClientUtils.substringRange(s, b, 3));
        int n3 = (byte) (b + 3);
        customerRecord.setRemark(s2);
        // records of mode 0xAB carry additional fields
        if (ClientUtils.toUnsignedByte(labelInfo.getMode()) == 0xAB) {
            String s3 = ClientUtils.substringRange(s, n3, 6);
            n3 += 6;
            byte b1 = (byte) n3;
            customerRecord.setTag(s3);
            // Extra's hex length follows the six-character tag; with n3 at 32, the digit sits at
            // 38 and extra starts at 39.
            byte n5 = Byte.parseByte(ClientUtils.substringRange(s, b1, 1), radix);
            byte b2 = (byte) (b1 + 1);
            String s4 = ClientUtils.normalizeDecimal(ClientUtils.substringRange(s, b2, n5));
            byte b3 = (byte) (n5 + b2);
            customerRecord.setExtra(s4);
            // The name's length digit sits right after extra, at b3, and the name starts one past
            // it.
            customerRecord.setName(ClientUtils.normalizeDecimal(ClientUtils.substringRange(s, (byte) (b3 + 1),
                    Byte.parseByte(ClientUtils.substringRange(s, b3, 1), radix))));
        }
        return customerRecord;
    }

    public final void release() {
        // The closed flag makes repeated release calls skip the database; only the first one
        // closes it.
        if (!closed) {
            database.release();
            database = null;
            closed = true;
        }
        System.gc();
    }
}

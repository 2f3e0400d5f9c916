/*
 * Opens a DatabaseAccess and turns one stored record into an OrderRecord. loadRecord formats the
 * record's title and subtitle, copies its state and name, then walks the caption field by field,
 * each offset starting where the previous length ends. The title and header lengths come from
 * single hex digits, so the fields after them shift with their values. release closes the database
 * once, so loadRecord must run before it.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.OrderRecord;
import com.aldaria.client.layout.ClientUtils;

public final class AccountRecordDao {
    private DatabaseAccess database;
    private boolean closed;
    private final int radix = 16;

    // AccountRecordDao: Constructor
    public AccountRecordDao(Context context) {
        database = new DatabaseAccess(context, false);
        closed = false;
    }

    public final OrderRecord loadRecord(int i) {
        LabelInfo labelInfo = new LabelInfo();
        final OrderRecord orderRecord = new OrderRecord();
        labelInfo = database.getRecord(i);
        orderRecord.setExtra(ClientUtils.formatDate(labelInfo.getTitle()));
        orderRecord.setRegion(ClientUtils.formatTime(labelInfo.getSubtitle()));
        orderRecord.setCode(labelInfo.getState());
        orderRecord.setName(ClientUtils.normalizeDecimal(labelInfo.getName()));
        String s = labelInfo.getCaption();
        orderRecord.setDetail(ClientUtils.normalizeDecimal(ClientUtils.substringRange(s, 0, 12)));
        orderRecord.setCount(Integer.parseInt(ClientUtils.substringRange(s, 12, 1)));
        orderRecord.setNote(ClientUtils.substringRange(s, 13, 10));
        // The title's length is one hex digit at offset 23, so it spans 0 to 15 characters; for
        // "5" the title covers 24 to 28, the operator code 29 to 31 and the date 32 to 37.
        byte n = Byte.parseByte(ClientUtils.substringRange(s, 23, 1), radix);
        String s1 = ClientUtils.normalizeDecimal(ClientUtils.substringRange(s, 24, n));
        byte b = (byte) (n + 24);
        orderRecord.setTitle(s1);
        String s2 = ClientUtils.substringRange(s, b, 3);
        byte b1 = (byte) (b + 3);
        orderRecord.setFooter(ClientUtils.getSimpleOperatorName(s2));
        String s3;
        // A date of six zeros is not formatted but replaced by a fixed text constant, the same one
        // used for an empty header below.
        if (ClientUtils.substringRange(s, b1, 6).equals("000000")) {
            s3 = "\u0646\u0627\u0645\u062d\u062f\u0648\u062f";
        } else {
            s3 = ClientUtils.formatDate(ClientUtils.substringRange(s, b1, 6));
        }
        orderRecord.setTag(s3);
        byte b2 = (byte) (b1 + 6);
        byte n2 = Byte.parseByte(ClientUtils.substringRange(s, b2, 1), radix);
        byte b3 = (byte) (b2 + 1);
        String s4;
        // A zero length means no header text follows, so b3 stays on the remark; otherwise b3
        // moves past the header.
        if (n2 == 0) {
            s4 = "\u0646\u0627\u0645\u062d\u062f\u0648\u062f";
        } else {
            s4 = ClientUtils.normalizeDecimal(ClientUtils.substringRange(s, b3, n2));
            b3 += n2;
        }
        orderRecord.setHeader(s4);
        // The remark is 40 characters long and goes through latinToPersian.
        orderRecord.setRemark(ClientUtils.latinToPersian(ClientUtils.substringRange(s, b3, 40)));
        return orderRecord;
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

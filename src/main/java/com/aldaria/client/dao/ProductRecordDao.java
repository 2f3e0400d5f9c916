/*
 * Turns a fixed-layout string into a PaymentRecord through the static parseRecord, which does not
 * use the DatabaseAccess the constructor opens. After a hex mode, fields sit at fixed offsets up
 * to 34, where a hex digit gives the footer's length; the tag and remark follow the footer.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.PaymentRecord;
import com.aldaria.client.layout.ClientUtils;

public final class ProductRecordDao {
    private DatabaseAccess database;
    private boolean closed;
    private static final int radix = 16;

    // ProductRecordDao : Constructor
    public ProductRecordDao(Context context) {
        database = new DatabaseAccess(context, false);
        closed = false;
    }

    public static PaymentRecord parseRecord(String paramString) {
            final PaymentRecord paymentRecord = new PaymentRecord();
            // A "0" in the second position limits the mode to the first hex character, so "10"
            // gives 1, not 16.
            if (paramString.substring(1, 2).equals("0")) {
                int i1 = 0;
                paymentRecord.setMode((byte) Integer.parseInt(paramString.substring(i1, i1 + 1), 16));
            } else {
                paymentRecord.setMode((byte) Integer.parseInt(paramString.substring(0, 2), 16));
            }
            // The code is one decimal digit; any other character throws NumberFormatException.
            paymentRecord.setCode(Byte.parseByte(ClientUtils.substringRange(paramString, 2, 1)));
            paymentRecord.setTitle(ClientUtils.normalizeDecimal(ClientUtils.substringRange(paramString, 3, 10)));
            paymentRecord.setDetail(ClientUtils.substringRange(paramString, 13, 13));
            paymentRecord.setStatus(ClientUtils.substringRange(paramString, 26, 1));
            paymentRecord.setNote(ClientUtils.substringRange(paramString, 27, 1));
            paymentRecord.setHeader(ClientUtils.substringRange(paramString, 28, 6));
            // For a length of "0" the footer is empty, the tag spans 35 to 46 and the remark 47 to
            // 71.
            byte length = Byte.parseByte(ClientUtils.substringRange(paramString, 34, 1), radix);
            String footer = ClientUtils.normalizeDecimal(ClientUtils.substringRange(paramString, 35, length));
            byte b = (byte) (length + 35);
            paymentRecord.setFooter(footer);
            paymentRecord.setTag(ClientUtils.normalizeDecimal(ClientUtils.substringRange(paramString, b, 12)));
            // The remark is 25 characters long and goes through latinToPersian, unlike the other
            // fields.
            paymentRecord.setRemark(ClientUtils.latinToPersian(ClientUtils.substringRange(paramString, (byte) (b + 12), 25)));
            return paymentRecord;
    }
}

/*
 * Parses a fixed-layout string into an InvoiceRecord with the static parseRecord, which reads
 * nothing from the DatabaseAccess the constructor opens. Fields are fixed-width slices at set
 * offsets, except two whose lengths come from one hex digit each, so every later offset shifts by
 * those lengths.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.InvoiceRecord;
import com.aldaria.client.layout.ClientUtils;

public final class ContractRecordDao {
    private DatabaseAccess database;
    private boolean closed;
    private final int radix = 16;

    // ContractRecordDao : Constructor
    public ContractRecordDao(Context context) {
        database = new DatabaseAccess(context, false);
        closed = false;
    }

    public static InvoiceRecord parseRecord(String paramString) {
            final InvoiceRecord invoiceRecord = new InvoiceRecord();
            // When the second character is "0", the mode is the first character alone as hex, so
            // "A0" gives 10 and "10" gives 1; otherwise both characters are read, so "AB" gives
            // 171, which the cast to byte stores as -85.
            if (paramString.substring(1, 2).equals("0")) {
                int i1 = 0;
                invoiceRecord.setMode((byte) Integer.parseInt(paramString.substring(i1, (byte) (i1 + 1)), 16));
            } else {
                invoiceRecord.setMode((byte) Integer.parseInt(paramString.substring(0, 2), 16));
            }
            invoiceRecord.setCode(Byte.parseByte(ClientUtils.substringRange(paramString, 2, 1)));
            invoiceRecord.setTitle(ClientUtils.normalizeDecimal(ClientUtils.substringRange(paramString, 3, 10)));
            invoiceRecord.setDetail(ClientUtils.substringRange(paramString, 13, 3));
            invoiceRecord.setStatus(ClientUtils.substringRange(paramString, 16, 1));
            invoiceRecord.setNote(ClientUtils.substringRange(paramString, 17, 1));
            invoiceRecord.setFooter(ClientUtils.substringRange(paramString, 18, 10));
            // The header's length is a hex digit at 28, from 0 to 15; for "3" the header is 29 to
            // 31 and the tag 32 to 37.
            byte length = Byte.parseByte(ClientUtils.substringRange(paramString, 28, 1), 16);
            String header = ClientUtils.normalizeDecimal(ClientUtils.substringRange(paramString, 29, length));
            byte b = (byte) (length + 29);
            invoiceRecord.setHeader(header);
            invoiceRecord.setTag(ClientUtils.substringRange(paramString, b, 6));
            byte b1 = (byte) (b + 6);
            byte length2 = Byte.parseByte(ClientUtils.substringRange(paramString, b1, 1), 16);
            byte b2 = (byte) (b1 + 1);
            invoiceRecord.setExtra(ClientUtils.normalizeDecimal(ClientUtils.substringRange(paramString, b2, length2)));
            invoiceRecord.setRemark(ClientUtils.normalizeDecimal(ClientUtils.substringRange(paramString, (byte) (b2 + length2), 12)));
            return invoiceRecord;
    }
}

/*
 * Loads one DatabaseAccess record into an InvoiceRecord2: title, subtitle, state and name are
 * copied as they are, with no normalizing of the name, and the caption supplies address, phone,
 * email, title and note. The title's length comes from a hex digit at 24, and the note follows it.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.InvoiceRecord2;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

// SummaryRecordDao : Data-access object.
public final class SummaryRecordDao {
    private DatabaseAccess database;
    private boolean closed;
    private final int radix = 16;

    // SummaryRecordDao : Constructor
    public SummaryRecordDao(Context context) {
        database = new DatabaseAccess(context, false);
        closed = false;
    }

    public final InvoiceRecord2 loadRecord(int i) {
        LabelInfo labelInfo2 = new LabelInfo();
        final InvoiceRecord2 invoiceRecord2 = new InvoiceRecord2();
        final LabelInfo labelInfo = this.database.getRecord(i);
        invoiceRecord2.setCity(labelInfo.getTitle());
        invoiceRecord2.setRegion(labelInfo.getSubtitle());
        // labelInfo2 now refers to the same record as labelInfo, so the state and name below come
        // from the fetched record.
        labelInfo2 = labelInfo;
        final String caption = labelInfo.getCaption();
        invoiceRecord2.setKind(labelInfo2.getState());
        invoiceRecord2.setName(labelInfo2.getName());
        invoiceRecord2.setAddress(ClientUtils.substringRange(caption, 0, 10));
        invoiceRecord2.setPhone(ClientUtils.substringRange(caption, 10, 6));
        invoiceRecord2.setEmail(ClientUtils.substringRange(caption, 16, 8));
        final byte byte1 = Byte.parseByte(ClientUtils.substringRange(caption, 24, 1), radix);
        invoiceRecord2.setTitle(ClientUtils.normalizeDecimal(ClientUtils.substringRange(caption, 25, byte1)));
        // For a length of "6" the title is 25 to 30 and the note 31 to 42.
        invoiceRecord2.setNote(ClientUtils.normalizeDecimal(ClientUtils.substringRange(caption, (byte) (byte1 + 25), 12)));
        return invoiceRecord2;
    }

    // release : Release the data-access object.
    public final void release() {
        // Repeated calls close nothing further once closed is set.
        if (!this.closed) {
            this.database.release();
            this.database = null;
            this.closed = true;
        }
        System.gc();
    }
}

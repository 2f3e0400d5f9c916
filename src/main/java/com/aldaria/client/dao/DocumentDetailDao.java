/*
 * Loads one record from a DatabaseAccess and maps it to a DocumentRecord: title, subtitle and
 * state are copied, the name is normalized, and the caption is split into detail, status, note and
 * remark. Detail and remark each carry a one-hex-digit length prefix, so their positions depend on
 * the caption's contents. release closes the database once, and loadRecord needs it still open.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.DocumentRecord;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

public final class DocumentDetailDao {
    private DatabaseAccess database;
    private boolean closed;
    private int radix = 16;

    // DocumentDetailDao : Constructor
    public DocumentDetailDao(Context context) {
        database = new DatabaseAccess(context, false);
        closed = false;
    }

    public final DocumentRecord loadRecord(int i) {
        LabelInfo labelInfo2 = new LabelInfo();
        final DocumentRecord documentRecord = new DocumentRecord();
        final LabelInfo labelInfo = this.database.getRecord(i);
        documentRecord.setFooter(labelInfo.getTitle());
        documentRecord.setHeader(labelInfo.getSubtitle());
        documentRecord.setKind(labelInfo.getState());
        documentRecord.setTitle(ClientUtils.normalizeDecimal(labelInfo.getName()));
        String caption = labelInfo.getCaption();
        // For a prefix of "5" the detail is 1 to 5, the status 6 to 11 and the note 12 to 15.
        final byte parseByte = Byte.parseByte(ClientUtils.substringRange(caption, 0, 1), radix);
        String substringRange = ClientUtils.substringRange(caption, 1, parseByte);
        byte b = (byte)(parseByte + 1);
        documentRecord.setDetail(ClientUtils.normalizeDecimal(substringRange));
        substringRange =  ClientUtils.substringRange(caption, b, 6);
        byte b2 = (byte)(b + 6);
        documentRecord.setStatus(substringRange);

        substringRange = ClientUtils.substringRange(caption, b2, 4);
        byte b3 = (byte)(b2 + 4);
        documentRecord.setNote(substringRange);
        // Steps past the remark's length digit at b3 - 1, which the next line reads, so the remark
        // starts right after it.
        b3++;
        substringRange = ClientUtils.substringRange(caption, (byte) b3, Byte.parseByte(ClientUtils.substringRange(caption, (byte) (b3-1), 1), radix));

        documentRecord.setRemark(substringRange);
        return documentRecord;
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

/*
 * Opens a DatabaseAccess and maps one stored record into a CardHolder, whose labels are cut from
 * the record's name and caption. The constructor also stores its context in the static appContext,
 * shared by every instance, so loadRecord builds each CardHolder with the context of the most
 * recently constructed DocumentHeaderDao. close, not release, frees the database.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.CardHolder;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

public final class DocumentHeaderDao {
    private DatabaseAccess database;
    private boolean closed;
    public static Context appContext;

    // DocumentHeaderDao : Constructor
    public DocumentHeaderDao(Context context) {
        database = new DatabaseAccess(context, false);
        closed = false;
        appContext = context;
    }

    public final CardHolder loadRecord(int i) {
        final CardHolder cardHolder = new CardHolder(DocumentHeaderDao.appContext);
        final LabelInfo labelInfo = this.database.getRecord(i);
        cardHolder.setType(labelInfo.getState());
        cardHolder.setLabel2(ClientUtils.normalizeDecimal(labelInfo.getName()));
        String caption = labelInfo.getCaption();
        cardHolder.setLabel3(ClientUtils.normalizeDecimal(ClientUtils.substringRange(caption, 0, 13)));
        // Label1 is a single decimal digit parsed and turned back into text, so a non-digit here
        // throws NumberFormatException.
        cardHolder.setLabel1(String.valueOf(Byte.parseByte(ClientUtils.substringRange(caption, 13, 1))));
        cardHolder.setLabel4(ClientUtils.substringRange(caption, 14, 1));
        cardHolder.setLabel6(ClientUtils.substringRange(caption, 15, 6));
        // The hex digit at 21 sets label5's length, from 0 to 15; for "4", label5 is 22 to 25,
        // label7 26 to 30 and label8 starts at 31.
        final int parseInt = Integer.parseInt(ClientUtils.substringRange(caption, 21, 1), 16);
        String substringRange = ClientUtils.substringRange(caption, 22, parseInt);
        byte b = (byte)(parseInt + 22);
        cardHolder.setLabel5(substringRange);
        substringRange = ClientUtils.substringRange(caption, b, 5);
        byte b2 = (byte)(b + 5);
        cardHolder.setLabel7(ClientUtils.normalizeDecimal(substringRange));
        cardHolder.setLabel8(ClientUtils.normalizeDecimal(ClientUtils.substringRange(caption, b2, 12)));
        cardHolder.setLabel9(ClientUtils.substringRange(caption, (byte)(b2 + 12), 25));
        return cardHolder;
    }

    public final void close() {
        if (!closed) {
            database.release();
            database = null;
            closed = true;
        }
        System.gc();
    }
}
